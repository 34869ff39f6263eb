/*
 * Binds layout profile_image to an object holding its ConstraintLayout root and two image views,
 * imageView5 and smallvip. inflate builds the tree and hands it to bind. bind looks up both views
 * by id and throws NullPointerException naming the first id not found.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanrenia.hello.R;

public final class ProfileImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final AppCompatImageView smallvip;

  private ProfileImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView5, @NonNull AppCompatImageView smallvip) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.smallvip = smallvip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflate call. Attaching happens afterwards, only when
   * attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static ProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // imageView5 is checked before smallvip, so if both are absent the message names imageView5.
    missingId: {
      id = R.id.imageView5;
      AppCompatImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.smallvip;
      AppCompatImageView smallvip = ViewBindings.findChildViewById(rootView, id);
      if (smallvip == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of any other class throws ClassCastException here.
      return new ProfileImageBinding((ConstraintLayout) rootView, imageView5, smallvip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
