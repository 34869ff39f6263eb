/*
 * Holds one final, typed reference to each view of the on-call friend layout that the subclass
 * hands it, along with the static entry points that create a binding. The inflate overloads build
 * a new view tree from R.layout.fragment_on_call_user_friend, and the bind overloads wrap an
 * existing tree. Both routes go through ViewDataBinding, which constructs the concrete subclass.
 * That subclass's constructor passes each view into the protected constructor here. Callers read
 * the views through the public fields once construction returns, and nothing in this class
 * reassigns them.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quickblox.videochat.webrtc.view.QBRTCSurfaceView;

import net.lanrenia.hello.R;

public abstract class FragmentOnCallUserFriendBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final ImageView cameraBack;

  @NonNull
  public final ImageView cameraIc;

  @NonNull
  public final ImageView endCallImageView;

  @NonNull
  public final RelativeLayout firstCameraImageView;

  @NonNull
  public final ImageView firstEndCallImageView;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView firstPhoneImageView;

  @NonNull
  public final RelativeLayout firstStopCallButton;

  @NonNull
  public final TextView firstTimeTextView;

  @NonNull
  public final TextView firstUsernameTextView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout linearLayoutHeader;

  /**
   * One of two QBRTCSurfaceView fields, the other being remoteSurfaceView. Both are typed as that
   * view class, so callers use them without casting.
   */
  @NonNull
  public final QBRTCSurfaceView localSurfaceView;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView phoneImageView;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final RelativeLayout relativeEndCall;

  @NonNull
  public final QBRTCSurfaceView remoteSurfaceView;

  @NonNull
  public final ConstraintLayout ringingRelativeLayout;

  @NonNull
  public final TextView ringingTextView;

  @NonNull
  public final ImageView rotateCameraImageView;

  /**
   * rotateImage through rotateImage4 are four separate LottieAnimationView fields, each bound to
   * its own view.
   */
  @NonNull
  public final LottieAnimationView rotateImage;

  @NonNull
  public final LottieAnimationView rotateImage2;

  @NonNull
  public final LottieAnimationView rotateImage3;

  @NonNull
  public final LottieAnimationView rotateImage4;

  @NonNull
  public final RelativeLayout soundImageView;

  @NonNull
  public final ImageView speakerImageView;

  @NonNull
  public final TextView start1123VideoTxt;

  @NonNull
  public final RelativeLayout start1VideoLayout;

  @NonNull
  public final TextView start1VideoTxt;

  @NonNull
  public final RelativeLayout startVideoLayout;

  @NonNull
  public final RelativeLayout startVideoTxt;

  @NonNull
  public final RelativeLayout stopCallButton;

  @NonNull
  public final ImageView superHeartIcon;

  @NonNull
  public final RelativeLayout surface1VideoCard;

  /**
   * surfaceVideoCard and surfaceVideoCardRemote are CardView, while surface1VideoCard above is a
   * RelativeLayout.
   */
  @NonNull
  public final CardView surfaceVideoCard;

  @NonNull
  public final CardView surfaceVideoCardRemote;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView usernameTextView;

  @NonNull
  public final RelativeLayout videoRingingRelativeLayout;

  /**
   * Stores each view argument in the field of the same name. The arguments come in alphabetical
   * field order, not layout order, so a subclass must pass them in exactly this order. Many
   * arguments share a type, so swapped ones would still compile but point fields at the wrong
   * views. _localFieldCount goes to the superclass; the subclass passes 0, so no observable fields
   * are tracked.
   */
  protected FragmentOnCallUserFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout buttonContainer, ImageView cameraBack, ImageView cameraIc,
      ImageView endCallImageView, RelativeLayout firstCameraImageView,
      ImageView firstEndCallImageView, ImageView firstImageView, ImageView firstPhoneImageView,
      RelativeLayout firstStopCallButton, TextView firstTimeTextView,
      TextView firstUsernameTextView, LinearLayout linearLayout, RelativeLayout linearLayoutHeader,
      QBRTCSurfaceView localSurfaceView, RelativeLayout mainLayout, ImageView phoneImageView,
      ImageView profileIcon, ImageView profileImageView, RelativeLayout relativeEndCall,
      QBRTCSurfaceView remoteSurfaceView, ConstraintLayout ringingRelativeLayout,
      TextView ringingTextView, ImageView rotateCameraImageView, LottieAnimationView rotateImage,
      LottieAnimationView rotateImage2, LottieAnimationView rotateImage3,
      LottieAnimationView rotateImage4, RelativeLayout soundImageView, ImageView speakerImageView,
      TextView start1123VideoTxt, RelativeLayout start1VideoLayout, TextView start1VideoTxt,
      RelativeLayout startVideoLayout, RelativeLayout startVideoTxt,
      RelativeLayout stopCallButton, ImageView superHeartIcon, RelativeLayout surface1VideoCard,
      CardView surfaceVideoCard, CardView surfaceVideoCardRemote, TextView timeTextView,
      TextView usernameTextView, RelativeLayout videoRingingRelativeLayout) {
    // The superclass call must come first, and the count it receives sizes its table of observed
    // local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.cameraBack = cameraBack;
    this.cameraIc = cameraIc;
    this.endCallImageView = endCallImageView;
    this.firstCameraImageView = firstCameraImageView;
    this.firstEndCallImageView = firstEndCallImageView;
    this.firstImageView = firstImageView;
    this.firstPhoneImageView = firstPhoneImageView;
    this.firstStopCallButton = firstStopCallButton;
    this.firstTimeTextView = firstTimeTextView;
    this.firstUsernameTextView = firstUsernameTextView;
    this.linearLayout = linearLayout;
    this.linearLayoutHeader = linearLayoutHeader;
    this.localSurfaceView = localSurfaceView;
    this.mainLayout = mainLayout;
    this.phoneImageView = phoneImageView;
    this.profileIcon = profileIcon;
    this.profileImageView = profileImageView;
    this.relativeEndCall = relativeEndCall;
    this.remoteSurfaceView = remoteSurfaceView;
    this.ringingRelativeLayout = ringingRelativeLayout;
    this.ringingTextView = ringingTextView;
    this.rotateCameraImageView = rotateCameraImageView;
    this.rotateImage = rotateImage;
    this.rotateImage2 = rotateImage2;
    this.rotateImage3 = rotateImage3;
    this.rotateImage4 = rotateImage4;
    this.soundImageView = soundImageView;
    this.speakerImageView = speakerImageView;
    this.start1123VideoTxt = start1123VideoTxt;
    this.start1VideoLayout = start1VideoLayout;
    this.start1VideoTxt = start1VideoTxt;
    this.startVideoLayout = startVideoLayout;
    this.startVideoTxt = startVideoTxt;
    this.stopCallButton = stopCallButton;
    this.superHeartIcon = superHeartIcon;
    this.surface1VideoCard = surface1VideoCard;
    this.surfaceVideoCard = surfaceVideoCard;
    this.surfaceVideoCardRemote = surfaceVideoCardRemote;
    this.timeTextView = timeTextView;
    this.usernameTextView = usernameTextView;
    this.videoRingingRelativeLayout = videoRingingRelativeLayout;
  }

  /**
   * Uses the default binding component. The new root has no parent, so its layout_ attributes are
   * not resolved against a container, and it is not attached anywhere.
   */
  @NonNull
  public static FragmentOnCallUserFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets the caller supply the binding component. It passes a null root
   * and false, so the inflated tree stays detached.
   */
  @NonNull
  @Deprecated
  public static FragmentOnCallUserFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The explicit type argument fixes the return type; the layout id decides which concrete
    // binding ViewDataBinding builds.
    return ViewDataBinding.<FragmentOnCallUserFriendBinding>inflateInternal(inflater, R.layout.fragment_on_call_user_friend, null, false, component);
  }

  /**
   * When root is non-null, it supplies the layout parameters for the new view, and attachToRoot
   * decides whether the view is also added to root.
   */
  @NonNull
  public static FragmentOnCallUserFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload below, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnCallUserFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through unchanged to ViewDataBinding.inflateInternal along with
    // this layout's id.
    return ViewDataBinding.<FragmentOnCallUserFriendBinding>inflateInternal(inflater, R.layout.fragment_on_call_user_friend, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static FragmentOnCallUserFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnCallUserFriendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id and casts the result, so the view is
    // expected to be the root of this layout.
    return (FragmentOnCallUserFriendBinding)bind(component, view, R.layout.fragment_on_call_user_friend);
  }
}
