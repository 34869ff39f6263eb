/*
 * Abstract data-binding base for the calling screen. It exposes the header, the ringing area, five
 * Lottie animation views, a pulsator, the info and connecting panels, the stop button and the text
 * views, plus the binding of an included profile-image layout. Each field is final and set once by
 * the protected constructor, whose arguments follow the field order. The plain inflate and bind
 * overloads supply DataBindingUtil's default component and defer to the deprecated variants. Those
 * inflate or bind R.layout.fragment_calling_user and leave the concrete subclass to the library.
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

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public abstract class FragmentCallingUserBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout connectingLayout;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView imgInfo;

  @NonNull
  public final AppCompatImageView imgInfoIcon;

  @NonNull
  public final LinearLayout infoBehaviourLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LottieAnimationView lavActionBar;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final RelativeLayout linearLayoutHeader;

  /**
   * This is a nested binding for the included layout rather than a View, so the included views are
   * reached through that binding.
   */
  @NonNull
  public final ProfileImageBinding profileIcon;

  @NonNull
  public final PulsatorLayout pulsator;

  @NonNull
  public final ConstraintLayout ringingRelativeLayout;

  @NonNull
  public final TextView ringingTextView;

  @NonNull
  public final LottieAnimationView rotateImage;

  @NonNull
  public final LottieAnimationView rotateImage2;

  @NonNull
  public final LottieAnimationView rotateImage3;

  @NonNull
  public final LottieAnimationView rotateImage4;

  @NonNull
  public final LottieAnimationView rotateImage5;

  @NonNull
  public final AppCompatImageView stopCallButton;

  @NonNull
  public final TextView txtBadBehaviour;

  @NonNull
  public final TextView txtCityCalling;

  @NonNull
  public final TextView txtConnectingWith;

  /**
   * The name is used as spelled. It follows the view id txtFirstnName in the layout, so the two
   * change together.
   */
  @NonNull
  public final TextView txtFirstnName;

  @NonNull
  public final TextView txtMessage;

  /**
   * The parameters must stay in the order the subclass passes them. Each is stored unchanged, and
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected FragmentCallingUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout connectingLayout, AppCompatImageView imgClose, AppCompatImageView imgInfo,
      AppCompatImageView imgInfoIcon, LinearLayout infoBehaviourLayout,
      LinearLayout infoLayout, LottieAnimationView lavActionBar, LinearLayout linear,
      RelativeLayout linearLayoutHeader, ProfileImageBinding profileIcon, PulsatorLayout pulsator,
      ConstraintLayout ringingRelativeLayout, TextView ringingTextView,
      LottieAnimationView rotateImage, LottieAnimationView rotateImage2,
      LottieAnimationView rotateImage3, LottieAnimationView rotateImage4,
      LottieAnimationView rotateImage5, AppCompatImageView stopCallButton,
      TextView txtBadBehaviour, TextView txtCityCalling, TextView txtConnectingWith,
      TextView txtFirstnName, TextView txtMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectingLayout = connectingLayout;
    this.imgClose = imgClose;
    this.imgInfo = imgInfo;
    this.imgInfoIcon = imgInfoIcon;
    this.infoBehaviourLayout = infoBehaviourLayout;
    this.infoLayout = infoLayout;
    this.lavActionBar = lavActionBar;
    this.linear = linear;
    this.linearLayoutHeader = linearLayoutHeader;
    this.profileIcon = profileIcon;
    this.pulsator = pulsator;
    this.ringingRelativeLayout = ringingRelativeLayout;
    this.ringingTextView = ringingTextView;
    this.rotateImage = rotateImage;
    this.rotateImage2 = rotateImage2;
    this.rotateImage3 = rotateImage3;
    this.rotateImage4 = rotateImage4;
    this.rotateImage5 = rotateImage5;
    this.stopCallButton = stopCallButton;
    this.txtBadBehaviour = txtBadBehaviour;
    this.txtCityCalling = txtCityCalling;
    this.txtConnectingWith = txtConnectingWith;
    this.txtFirstnName = txtFirstnName;
    this.txtMessage = txtMessage;
  }

  /**
   * With attachToRoot false the tree is returned detached, and root only supplies layout
   * parameters for the inflated root element.
   */
  @NonNull
  public static FragmentCallingUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes are not applied until the
   * view is added to a parent.
   */
  @NonNull
  public static FragmentCallingUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches a binding to a view that was already inflated from this layout.
   */
  public static FragmentCallingUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCallingUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Routes through the library, which picks the concrete binding class registered for this
    // layout id.
    return ViewDataBinding.<FragmentCallingUserBinding>inflateInternal(inflater, R.layout.fragment_calling_user, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCallingUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCallingUserBinding>inflateInternal(inflater, R.layout.fragment_calling_user, null, false, component);
  }

  @Deprecated
  public static FragmentCallingUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is fragment_calling_user, since the library looks the
    // binding up by that id.
    return (FragmentCallingUserBinding)bind(component, view, R.layout.fragment_calling_user);
  }
}
