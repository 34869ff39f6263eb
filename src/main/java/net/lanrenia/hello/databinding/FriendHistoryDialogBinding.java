/*
 * Inflates the friend_history_dialog layout and exposes its views as typed fields. Either inflate
 * overload builds the view tree and passes it to bind, which looks up each required child by id
 * and hands them all to the private constructor, so an instance exists only once every view has
 * been found. getRoot returns the top LinearLayout, which the root field also holds.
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

public final class FriendHistoryDialogBinding implements ViewBinding {
  /**
   * Same object as the public root field; kept separately to back getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addImageView;

  @NonNull
  public final TextView friendHasDeletedYou;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView textDialogName;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final TextView vip;

  private FriendHistoryDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addImageView, @NonNull TextView friendHasDeletedYou,
      @NonNull ImageView imageIcon, @NonNull LinearLayout root, @NonNull TextView textDialogName,
      @NonNull ImageView topIcon, @NonNull TextView vip) {
    this.rootView = rootView;
    this.addImageView = addImageView;
    this.friendHasDeletedYou = friendHasDeletedYou;
    this.imageIcon = imageIcon;
    this.root = root;
    this.textDialogName = textDialogName;
    this.topIcon = topIcon;
    this.vip = vip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendHistoryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the new root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendHistoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that bind receives the layout's own root rather than the
    // parent. The parent is still passed so LayoutInflater can build matching layout params.
    // Attaching is done by hand, so attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.friend_history_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendHistoryDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id always holds the id tried last, so after a break it names the null view. For example, if
    // image_icon is absent, the first two lookups pass, id is R.id.image_icon, and the message
    // ends in id/image_icon.
    missingId: {
      id = R.id.add_image_view;
      ImageView addImageView = ViewBindings.findChildViewById(rootView, id);
      if (addImageView == null) {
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

      // The root field is rootView itself, not a lookup; a rootView that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.text_dialog_name;
      TextView textDialogName = ViewBindings.findChildViewById(rootView, id);
      if (textDialogName == null) {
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

      return new FriendHistoryDialogBinding((LinearLayout) rootView, addImageView,
          friendHasDeletedYou, imageIcon, root, textDialogName, topIcon, vip);
    }
    // getResourceName turns the int id into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
