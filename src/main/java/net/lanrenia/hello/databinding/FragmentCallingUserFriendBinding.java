/*
 * Abstract data-binding base for the screen that rings a friend. It holds a profile image, four
 * Lottie animation views, the ringing and username texts, a stop-call area, and the end-call and
 * phone images. The protected constructor takes every view in field order and stores each in a
 * final field. The public inflate and bind overloads supply DataBindingUtil's default component
 * and hand off to the deprecated ones, which use R.layout.fragment_calling_user_friend. A subclass
 * supplies the concrete views.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public abstract class FragmentCallingUserFriendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView endCallImageView;

  @NonNull
  public final ImageView phoneImageView;

  @NonNull
  public final AppCompatImageView profileImageView;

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

  /**
   * This is a RelativeLayout rather than an image view, unlike stopCallButton in the other calling
   * screen binding.
   */
  @NonNull
  public final RelativeLayout stopCallButton;

  @NonNull
  public final TextView usernameTextView;

  /**
   * The subclass passes 0 for _localFieldCount because it tracks no observables; the value goes
   * straight to ViewDataBinding.
   */
  protected FragmentCallingUserFriendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView endCallImageView, ImageView phoneImageView,
      AppCompatImageView profileImageView, ConstraintLayout ringingRelativeLayout,
      TextView ringingTextView, LottieAnimationView rotateImage, LottieAnimationView rotateImage2,
      LottieAnimationView rotateImage3, LottieAnimationView rotateImage4,
      RelativeLayout stopCallButton, TextView usernameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endCallImageView = endCallImageView;
    this.phoneImageView = phoneImageView;
    this.profileImageView = profileImageView;
    this.ringingRelativeLayout = ringingRelativeLayout;
    this.ringingTextView = ringingTextView;
    this.rotateImage = rotateImage;
    this.rotateImage2 = rotateImage2;
    this.rotateImage3 = rotateImage3;
    this.rotateImage4 = rotateImage4;
    this.stopCallButton = stopCallButton;
    this.usernameTextView = usernameTextView;
  }

  /**
   * A non-null root lets the inflater apply the layout_ parameters of the root element, even when
   * attachToRoot is false.
   */
  @NonNull
  public static FragmentCallingUserFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the tree comes back detached, and its root's layout_ attributes are not
   * applied until it is added to a parent.
   */
  @NonNull
  public static FragmentCallingUserFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from fragment_calling_user_friend.
   */
  public static FragmentCallingUserFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCallingUserFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library maps this layout id to the concrete binding class and builds it.
    return ViewDataBinding.<FragmentCallingUserFriendBinding>inflateInternal(inflater, R.layout.fragment_calling_user_friend, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCallingUserFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCallingUserFriendBinding>inflateInternal(inflater, R.layout.fragment_calling_user_friend, null, false, component);
  }

  @Deprecated
  public static FragmentCallingUserFriendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for views from this layout.
    return (FragmentCallingUserFriendBinding)bind(component, view, R.layout.fragment_calling_user_friend);
  }
}
