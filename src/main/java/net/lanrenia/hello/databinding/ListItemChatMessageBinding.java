/*
 * Inflates the list_item_chat_message layout and binds its views to fields. bind runs six id
 * lookups in turn and throws a NullPointerException naming the first one absent. It also takes
 * layoutChatMessageContainer from the root itself, not from a lookup. A returned binding therefore
 * has all eight fields non-null, and layoutChatMessageContainer, rootView and getRoot all refer to
 * the same RelativeLayout.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanrenia.hello.R;

public final class ListItemChatMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ImageView imageMessageAttachment;

  /**
   * Not looked up: bind assigns the root view itself, so this equals getRoot().
   */
  @NonNull
  public final RelativeLayout layoutChatMessageContainer;

  @NonNull
  public final RelativeLayout layoutMessageContentContainer;

  @NonNull
  public final ProgressBar progressMessageAttachment;

  @NonNull
  public final TextView textImageMessage;

  @NonNull
  public final TextView textMessageAuthor;

  @NonNull
  public final TextView textMessageInfo;

  private ListItemChatMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout imageLayout, @NonNull ImageView imageMessageAttachment,
      @NonNull RelativeLayout layoutChatMessageContainer,
      @NonNull RelativeLayout layoutMessageContentContainer,
      @NonNull ProgressBar progressMessageAttachment, @NonNull TextView textImageMessage,
      @NonNull TextView textMessageAuthor, @NonNull TextView textMessageInfo) {
    this.rootView = rootView;
    this.imageLayout = imageLayout;
    this.imageMessageAttachment = imageMessageAttachment;
    this.layoutChatMessageContainer = layoutChatMessageContainer;
    this.layoutMessageContentContainer = layoutMessageContentContainer;
    this.progressMessageAttachment = progressMessageAttachment;
    this.textImageMessage = textImageMessage;
    this.textMessageAuthor = textMessageAuthor;
    this.textMessageInfo = textMessageInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params come from it. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.list_item_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is rewritten before each lookup, so after a break it names the view that was null. For
    // example, if text_image_message is absent, the four lookups before it pass, id is
    // R.id.text_image_message, and the message ends in id/text_image_message.
    missingId: {
      id = R.id.image_layout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.image_message_attachment;
      ImageView imageMessageAttachment = ViewBindings.findChildViewById(rootView, id);
      if (imageMessageAttachment == null) {
        break missingId;
      }

      // No id assignment or null check here, since the container is the root itself. A root that
      // is not a RelativeLayout throws ClassCastException at this cast, not the missing-view
      // exception.
      RelativeLayout layoutChatMessageContainer = (RelativeLayout) rootView;

      id = R.id.layout_message_content_container;
      // Looked up by id like the other children, unlike layoutChatMessageContainer above, so it
      // must exist in the layout or bind throws.
      RelativeLayout layoutMessageContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageContentContainer == null) {
        break missingId;
      }

      id = R.id.progress_message_attachment;
      ProgressBar progressMessageAttachment = ViewBindings.findChildViewById(rootView, id);
      if (progressMessageAttachment == null) {
        break missingId;
      }

      id = R.id.text_image_message;
      TextView textImageMessage = ViewBindings.findChildViewById(rootView, id);
      if (textImageMessage == null) {
        break missingId;
      }

      id = R.id.text_message_author;
      TextView textMessageAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textMessageAuthor == null) {
        break missingId;
      }

      id = R.id.text_message_info;
      TextView textMessageInfo = ViewBindings.findChildViewById(rootView, id);
      if (textMessageInfo == null) {
        break missingId;
      }

      // rootView is cast again for the private rootView field; it is the same object already held
      // in layoutChatMessageContainer.
      return new ListItemChatMessageBinding((RelativeLayout) rootView, imageLayout,
          imageMessageAttachment, layoutChatMessageContainer, layoutMessageContentContainer,
          progressMessageAttachment, textImageMessage, textMessageAuthor, textMessageInfo);
    }
    // Reached only through a break, so id is the last required id tried. getResourceName renders
    // it as package:type/name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
