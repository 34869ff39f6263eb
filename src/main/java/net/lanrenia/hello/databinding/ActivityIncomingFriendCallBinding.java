/*
 * Holds typed references to the nine id-bearing views of the incoming friend call layout: the four
 * Lottie animation views, the profile image, the username text, and the accept and stop buttons
 * with their container. The protected constructor stores them once, so they stay fixed for the
 * binding's life. Every static inflate or bind factory ends in ViewDataBinding, which creates the
 * concrete binding for activity_incoming_friend_call and passes the views to that constructor. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;

import net.lanrenia.hello.R;

/**
 * Data binding base for the incoming friend call screen (layout activity_incoming_friend_call).
 */
public abstract class ActivityIncomingFriendCallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView acceptCallButton;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final LottieAnimationView rotateImage;

  @NonNull
  public final LottieAnimationView rotateImage2;

  @NonNull
  public final LottieAnimationView rotateImage3;

  @NonNull
  public final LottieAnimationView rotateImage4;

  @NonNull
  public final ImageView stopCallButton;

  @NonNull
  public final TextView usernameTextView;

  /**
   * The parameter order must match the slot casts in the Impl constructor.
   */
  protected ActivityIncomingFriendCallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView acceptCallButton, RelativeLayout buttonContainer,
      ImageView profileImageView, LottieAnimationView rotateImage,
      LottieAnimationView rotateImage2, LottieAnimationView rotateImage3,
      LottieAnimationView rotateImage4, ImageView stopCallButton, TextView usernameTextView) {
    // The base class gets the component, the root and the number of observed local fields before
    // the views are stored. The Impl subclass passes 0 because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptCallButton = acceptCallButton;
    this.buttonContainer = buttonContainer;
    this.profileImageView = profileImageView;
    this.rotateImage = rotateImage;
    this.rotateImage2 = rotateImage2;
    this.rotateImage3 = rotateImage3;
    this.rotateImage4 = rotateImage4;
    this.stopCallButton = stopCallButton;
    this.usernameTextView = usernameTextView;
  }

  @NonNull
  public static ActivityIncomingFriendCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and passes root and attachToRoot through unchanged.
    // When attachToRoot is true, root is the parent the inflated tree joins.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIncomingFriendCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_incoming_friend_call and returns the binding made for it.
    // The type argument only fixes the return type.
    return ViewDataBinding.<ActivityIncomingFriendCallBinding>inflateInternal(inflater, R.layout.activity_incoming_friend_call, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIncomingFriendCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIncomingFriendCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the inflated root detached, so the caller must add getRoot()
    // to a window or container itself.
    return ViewDataBinding.<ActivityIncomingFriendCallBinding>inflateInternal(inflater, R.layout.activity_incoming_friend_call, null, false, component);
  }

  public static ActivityIncomingFriendCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIncomingFriendCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for the layout id given here. The cast holds only when
    // view is the root of activity_incoming_friend_call.
    return (ActivityIncomingFriendCallBinding)bind(component, view, R.layout.activity_incoming_friend_call);
  }
}
