/*
 * Binds the inflated list_item_dialog layout to typed references for eleven child views plus its
 * root LinearLayout, so callers can fill the row without repeated view lookups. Both inflate
 * overloads end in bind. bind resolves every child by ID and casts the root, and only then calls
 * the private constructor, so any instance it returns has every field filled. A layout that lacks
 * one of those IDs makes bind throw instead of yielding a partial binding.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanrenia.hello.R;

public final class ListItemDialogBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind; getRoot returns it, and the public root field points at
   * the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backgroundProfileIcon;

  @NonNull
  public final ImageView chevronImageView;

  @NonNull
  public final TextView friendHasDeletedYou;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView newFriendText;

  /**
   * Not looked up by ID: bind casts the bound root view itself, so this field and getRoot() are
   * one object.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView textDialogLastMessage;

  @NonNull
  public final TextView textDialogName;

  @NonNull
  public final TextView textDialogUnreadCount;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final TextView vip;

  /**
   * Private, so instances come only from bind, which has already checked every child against null.
   */
  private ListItemDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backgroundProfileIcon, @NonNull ImageView chevronImageView,
      @NonNull TextView friendHasDeletedYou, @NonNull ImageView imageIcon,
      @NonNull TextView newFriendText, @NonNull LinearLayout root,
      @NonNull TextView textDialogLastMessage, @NonNull TextView textDialogName,
      @NonNull TextView textDialogUnreadCount, @NonNull TextView timeTextView,
      @NonNull ImageView topIcon, @NonNull TextView vip) {
    this.rootView = rootView;
    this.backgroundProfileIcon = backgroundProfileIcon;
    this.chevronImageView = chevronImageView;
    this.friendHasDeletedYou = friendHasDeletedYou;
    this.imageIcon = imageIcon;
    this.newFriendText = newFriendText;
    this.root = root;
    this.textDialogLastMessage = textDialogLastMessage;
    this.textDialogName = textDialogName;
    this.textDialogUnreadCount = textDialogUnreadCount;
    this.timeTextView = timeTextView;
    this.topIcon = topIcon;
    this.vip = vip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive the root's layout params from, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching below keeps attachment under this method's control, while a
    // given parent still supplies layout params. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child throws even though the view may already
    // sit in parent.
    return bind(root);
  }

  @NonNull
  public static ListItemDialogBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // id is set before each lookup so that, on break, it names the view that failed. For
      // example, if chevron_image_view is absent, the block exits with id equal to
      // R.id.chevron_image_view.
      id = R.id.background_profile_icon;
      ImageView backgroundProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (backgroundProfileIcon == null) {
        break missingId;
      }

      id = R.id.chevron_image_view;
      ImageView chevronImageView = ViewBindings.findChildViewById(rootView, id);
      if (chevronImageView == null) {
        break missingId;
      }

      id = R.id.friend_has_deleted_you;
      TextView friendHasDeletedYou = ViewBindings.findChildViewById(rootView, id);
      if (friendHasDeletedYou == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.new_friend_text;
      TextView newFriendText = ViewBindings.findChildViewById(rootView, id);
      if (newFriendText == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a LinearLayout. This happens before the
      // later lookups, so a wrong root type is reported this way even when later children are also
      // missing.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.text_dialog_last_message;
      TextView textDialogLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (textDialogLastMessage == null) {
        break missingId;
      }

      id = R.id.text_dialog_name;
      TextView textDialogName = ViewBindings.findChildViewById(rootView, id);
      if (textDialogName == null) {
        break missingId;
      }

      id = R.id.text_dialog_unread_count;
      TextView textDialogUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (textDialogUnreadCount == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.topIcon;
      ImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      id = R.id.vip;
      TextView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; rootView is cast again for the private
      // root field.
      return new ListItemDialogBinding((LinearLayout) rootView, backgroundProfileIcon,
          chevronImageView, friendHasDeletedYou, imageIcon, newFriendText, root,
          textDialogLastMessage, textDialogName, textDialogUnreadCount, timeTextView, topIcon, vip);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name for the message, and only the first missing ID in lookup order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
