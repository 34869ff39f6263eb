/*
 * Binds the fragment_home_video_call layout with plain view binding: the fields are filled once
 * and nothing is observed or rebound. Both inflate methods end in bind, which looks up each
 * required child by id in a fixed order. Each included layout is wrapped in its own binding as
 * soon as it is found, and the method returns a filled instance only if every lookup succeeds. On
 * the first failed lookup it throws, and the message names that id. rootView and rootLayout are
 * the same ConstraintLayout, and getRoot returns it.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanrenia.hello.R;

public final class FragmentHomeVideoCallBinding implements ViewBinding {
  /**
   * The object getRoot returns; bind sets it to the same view as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GenderLayoutItemBinding bothLayout;

  @NonNull
  public final LinearLayout genderButtonsLayout;

  @NonNull
  public final ImageView imgHello;

  @NonNull
  public final AppCompatImageView imgVip;

  @NonNull
  public final GenderLayoutItemBinding menLayout;

  @NonNull
  public final ProfileImageBinding myProfileImageLayout;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final TextView txtBetaVersion;

  @NonNull
  public final GenderLayoutItemBinding womenLayout;

  /**
   * Private, so bind is the only way to build an instance and every field has passed bind's null
   * checks.
   */
  private FragmentHomeVideoCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenderLayoutItemBinding bothLayout, @NonNull LinearLayout genderButtonsLayout,
      @NonNull ImageView imgHello, @NonNull AppCompatImageView imgVip,
      @NonNull GenderLayoutItemBinding menLayout, @NonNull ProfileImageBinding myProfileImageLayout,
      @NonNull PreviewView previewView, @NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout startLayout, @NonNull TextView txtBetaVersion,
      @NonNull GenderLayoutItemBinding womenLayout) {
    this.rootView = rootView;
    this.bothLayout = bothLayout;
    this.genderButtonsLayout = genderButtonsLayout;
    this.imgHello = imgHello;
    this.imgVip = imgVip;
    this.menLayout = menLayout;
    this.myProfileImageLayout = myProfileImageLayout;
    this.previewView = previewView;
    this.rootLayout = rootLayout;
    this.startLayout = startLayout;
    this.txtBetaVersion = txtBetaVersion;
    this.womenLayout = womenLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets LayoutInflater take layout params from
    // parent, while the attach step is done separately below; with attachToParent true and a null
    // parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeVideoCallBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after a break the code below can name the view
    // that was not found.
    int id;
    // Any break out of this labeled block skips the return and goes to the throw, so one error
    // path serves every lookup.
    missingId: {
      id = R.id.bothLayout;
      View bothLayout = ViewBindings.findChildViewById(rootView, id);
      if (bothLayout == null) {
        break missingId;
      }
      GenderLayoutItemBinding binding_bothLayout = GenderLayoutItemBinding.bind(bothLayout);

      id = R.id.genderButtonsLayout;
      LinearLayout genderButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderButtonsLayout == null) {
        break missingId;
      }

      id = R.id.imgHello;
      ImageView imgHello = ViewBindings.findChildViewById(rootView, id);
      if (imgHello == null) {
        break missingId;
      }

      id = R.id.imgVip;
      AppCompatImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.menLayout;
      View menLayout = ViewBindings.findChildViewById(rootView, id);
      if (menLayout == null) {
        break missingId;
      }
      GenderLayoutItemBinding binding_menLayout = GenderLayoutItemBinding.bind(menLayout);

      id = R.id.myProfileImageLayout;
      View myProfileImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (myProfileImageLayout == null) {
        break missingId;
      }
      ProfileImageBinding binding_myProfileImageLayout = ProfileImageBinding.bind(myProfileImageLayout);

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // The root is not searched for; the cast assumes the layout's top view is a
      // ConstraintLayout, and any other type throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.startLayout;
      LinearLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.txtBetaVersion;
      TextView txtBetaVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtBetaVersion == null) {
        break missingId;
      }

      id = R.id.womenLayout;
      View womenLayout = ViewBindings.findChildViewById(rootView, id);
      if (womenLayout == null) {
        break missingId;
      }
      GenderLayoutItemBinding binding_womenLayout = GenderLayoutItemBinding.bind(womenLayout);

      // Reached only when all ten lookups found a view, so no argument passed here is null.
      return new FragmentHomeVideoCallBinding((ConstraintLayout) rootView, binding_bothLayout,
          genderButtonsLayout, imgHello, imgVip, binding_menLayout, binding_myProfileImageLayout,
          previewView, rootLayout, startLayout, txtBetaVersion, binding_womenLayout);
    }
    // getResourceName turns the numeric id into its package, type and entry name, so a missing
    // previewView reports a name ending in "id/previewView" rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
