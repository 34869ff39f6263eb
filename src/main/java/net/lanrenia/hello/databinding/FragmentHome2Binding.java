/*
 * Gives callers typed fields for the views of the fragment_home2 layout, so code reaches each
 * widget through a field instead of a lookup by id. The static inflate and bind factories create
 * instances: inflate goes through ViewDataBinding.inflateInternal and bind goes through
 * ViewDataBinding.bind, both with R.layout.fragment_home2, and each overload without a component
 * argument passes DataBindingUtil.getDefaultComponent(). The class is abstract with a protected
 * constructor, so a subclass decides which view fills each field. The fields bothLayout,
 * menLayout, womenLayout and profilePic hold nested bindings for included layouts rather than
 * plain views.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import net.lanrenia.hello.R;

public abstract class FragmentHome2Binding extends ViewDataBinding {
  @NonNull
  public final GenderLayoutItemBinding bothLayout;

  @NonNull
  public final RelativeLayout bottomButtonsLayout;

  @NonNull
  public final AppCompatImageView callButton;

  @NonNull
  public final AppCompatImageView callImageView;

  @NonNull
  public final TextView callTextView;

  @NonNull
  public final LinearLayout genderButtonsLayout;

  @NonNull
  public final AppCompatImageView historyIcon;

  @NonNull
  public final AppCompatImageView imgHello;

  @NonNull
  public final AppCompatImageView imgVideoCall;

  @NonNull
  public final AppCompatImageView imgVip;

  @NonNull
  public final TextView logedInAs;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final GenderLayoutItemBinding menLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final HomeProfileImageBinding profilePic;

  @NonNull
  public final LottieAnimationView rotateImage;

  @NonNull
  public final LottieAnimationView rotateImage2;

  @NonNull
  public final LottieAnimationView rotateImage3;

  @NonNull
  public final LottieAnimationView rotateImage4;

  @NonNull
  public final TextView searchCountry;

  @NonNull
  public final GenderLayoutItemBinding womenLayout;

  /**
   * The first three arguments go unchanged to ViewDataBinding; every other argument is stored once
   * in the final field of the same name, so the order of arguments must match the order the
   * subclass supplies views in.
   */
  protected FragmentHome2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      GenderLayoutItemBinding bothLayout, RelativeLayout bottomButtonsLayout,
      AppCompatImageView callButton, AppCompatImageView callImageView, TextView callTextView,
      LinearLayout genderButtonsLayout, AppCompatImageView historyIcon, AppCompatImageView imgHello,
      AppCompatImageView imgVideoCall, AppCompatImageView imgVip, TextView logedInAs,
      ConstraintLayout mainLayout, GenderLayoutItemBinding menLayout, TextView nameTv,
      HomeProfileImageBinding profilePic, LottieAnimationView rotateImage,
      LottieAnimationView rotateImage2, LottieAnimationView rotateImage3,
      LottieAnimationView rotateImage4, TextView searchCountry, GenderLayoutItemBinding womenLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bothLayout = bothLayout;
    this.bottomButtonsLayout = bottomButtonsLayout;
    this.callButton = callButton;
    this.callImageView = callImageView;
    this.callTextView = callTextView;
    this.genderButtonsLayout = genderButtonsLayout;
    this.historyIcon = historyIcon;
    this.imgHello = imgHello;
    this.imgVideoCall = imgVideoCall;
    this.imgVip = imgVip;
    this.logedInAs = logedInAs;
    this.mainLayout = mainLayout;
    this.menLayout = menLayout;
    this.nameTv = nameTv;
    this.profilePic = profilePic;
    this.rotateImage = rotateImage;
    this.rotateImage2 = rotateImage2;
    this.rotateImage3 = rotateImage3;
    this.rotateImage4 = rotateImage4;
    this.searchCountry = searchCountry;
    this.womenLayout = womenLayout;
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the (inflater, component) overload, so the result has no parent and is not
    // attached to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater uses root, when given, to build the layout params of the inflated view;
    // attachToRoot decides whether the view is also added to root.
    return ViewDataBinding.<FragmentHome2Binding>inflateInternal(inflater, R.layout.fragment_home2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view, and no parent layout params are
    // applied to it.
    return ViewDataBinding.<FragmentHome2Binding>inflateInternal(inflater, R.layout.fragment_home2, null, false, component);
  }

  public static FragmentHome2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHome2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the binding registered for
    // R.layout.fragment_home2; the view passed in should come from that layout.
    return (FragmentHome2Binding)bind(component, view, R.layout.fragment_home2);
  }
}
