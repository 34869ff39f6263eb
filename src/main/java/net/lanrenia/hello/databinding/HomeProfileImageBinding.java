/*
 * Inflates the home_profile_image layout and binds two image views, imageView5 and smallvip, under
 * a ConstraintLayout root. Both inflate overloads funnel into bind. bind throws a
 * NullPointerException naming the first absent view, so a returned binding always has both views
 * set.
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

public final class HomeProfileImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final AppCompatImageView smallvip;

  private HomeProfileImageBinding(@NonNull ConstraintLayout rootView,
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
  public static HomeProfileImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root. attachToParent true requires a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.home_profile_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProfileImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // imageView5 is looked up first, so if both views are absent only imageView5 appears in the
    // message. Swapping the lookups would change which id is reported.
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

      // The cast assumes the layout root is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new HomeProfileImageBinding((ConstraintLayout) rootView, imageView5, smallvip);
    }
    // id still holds the last id assigned before the break, and getResourceName renders it as
    // package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
