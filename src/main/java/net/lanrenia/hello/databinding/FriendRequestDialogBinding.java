/*
 * Inflates the friend_request_dialog layout and binds its views to fields. bind requires
 * addImageView, imageIcon, textDialogName and topIcon, and throws if any of them is absent. It
 * stores friendHasDeletedYou, rejectImageView and vip exactly as found, so those three may be
 * null. Callers must null-check them before use.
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

public final class FriendRequestDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addImageView;

  /**
   * Null when the bound layout has no friend_has_deleted_you view; bind does not require it.
   */
  @Nullable
  public final TextView friendHasDeletedYou;

  @NonNull
  public final ImageView imageIcon;

  /**
   * Null when the bound layout has no reject_image_view; not required.
   */
  @Nullable
  public final ImageView rejectImageView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView textDialogName;

  @NonNull
  public final ImageView topIcon;

  /**
   * Null when the bound layout has no vip view; not required.
   */
  @Nullable
  public final TextView vip;

  private FriendRequestDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addImageView, @Nullable TextView friendHasDeletedYou,
      @NonNull ImageView imageIcon, @Nullable ImageView rejectImageView,
      @NonNull LinearLayout root, @NonNull TextView textDialogName, @NonNull ImageView topIcon,
      @Nullable TextView vip) {
    this.rootView = rootView;
    this.addImageView = addImageView;
    this.friendHasDeletedYou = friendHasDeletedYou;
    this.imageIcon = imageIcon;
    this.rejectImageView = rejectImageView;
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
  public static FriendRequestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendRequestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand, so attachToParent true needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.friend_request_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendRequestDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing;
    // optional views may be null.
    int id;
    missingId: {
      id = R.id.add_image_view;
      ImageView addImageView = ViewBindings.findChildViewById(rootView, id);
      if (addImageView == null) {
        break missingId;
      }

      // This lookup is optional and has no null check. id moves on, but every break follows a
      // fresh assignment to a required id, so the error message still names the right view.
      id = R.id.friend_has_deleted_you;
      TextView friendHasDeletedYou = ViewBindings.findChildViewById(rootView, id);

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.reject_image_view;
      ImageView rejectImageView = ViewBindings.findChildViewById(rootView, id);

      // Same object as rootView; a root that is not a LinearLayout throws ClassCastException.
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

      return new FriendRequestDialogBinding((LinearLayout) rootView, addImageView,
          friendHasDeletedYou, imageIcon, rejectImageView, root, textDialogName, topIcon, vip);
    }
    // For example, if topIcon is absent, id was last set to R.id.topIcon, so the message names
    // id/topIcon. An absent vip never reaches this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
