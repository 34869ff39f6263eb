/*
 * Declares the typed view holder for the fragment_on_user_call layout: one final reference per
 * view with an id, plus nested ProfileImageBinding and MatchUsernameBinding objects for the
 * included layouts. Callers get an instance only through the static inflate and bind factories,
 * which pass the layout resource to ViewDataBinding. The concrete subclass resolves the views and
 * hands them to the protected constructor. The non-deprecated factories fill in DataBindingUtil's
 * default component and forward to the deprecated overloads that take a component explicitly.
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
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import net.lanrenia.hello.R;

public abstract class FragmentOnUserCallBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView addFriendImage;

  @NonNull
  public final TextView addFriendText;

  @NonNull
  public final LinearLayout bottomButtonsLayout;

  @NonNull
  public final LinearLayout btnAddFriend;

  @NonNull
  public final LinearLayout btnMuteMicrophone;

  @NonNull
  public final AppCompatImageView callButton;

  @NonNull
  public final LinearLayout cameraLayout;

  /**
   * The field is typed as RelativeLayout, not a constraint layout, so casts here and in calling
   * code must match that type rather than the name.
   */
  @NonNull
  public final RelativeLayout constraintLayout;

  @NonNull
  public final View emojiBackground;

  @NonNull
  public final AppCompatImageView emojiImageView;

  @NonNull
  public final RecyclerView emojiRecycleView;

  @NonNull
  public final AppCompatImageView emojileyout;

  @NonNull
  public final AppCompatImageView endCallImageView;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView imgMuteMicrophone;

  @NonNull
  public final AppCompatImageView imgSpeaker;

  @NonNull
  public final AppCompatImageView imgUnlimited;

  @NonNull
  public final RelativeLayout linearLayoutHeader;

  /**
   * Root of the inflated layout; the subclass fills it from slot 0 of its mapped view array.
   */
  @NonNull
  public final MotionLayout mainLayout;

  @NonNull
  public final RelativeLayout nextCallLayout;

  /**
   * Wraps an included layout: the subclass calls ProfileImageBinding.bind on the included root
   * view instead of storing that view directly, and builds profilePic below the same way from a
   * different slot.
   */
  @NonNull
  public final ProfileImageBinding profileImageLayout;

  @NonNull
  public final ProfileImageBinding profilePic;

  @NonNull
  public final RelativeLayout relativeEndCall;

  @NonNull
  public final AppCompatImageView reportUser;

  @NonNull
  public final AppCompatImageView requestUnlimited;

  @NonNull
  public final LottieAnimationView rotateImage;

  @NonNull
  public final LottieAnimationView rotateImage2;

  @NonNull
  public final LottieAnimationView rotateImage3;

  @NonNull
  public final LottieAnimationView rotateImage4;

  @NonNull
  public final LinearLayout speakerLayout;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView txtHangupTime;

  @NonNull
  public final TextView txtMuteMicrophone;

  @NonNull
  public final TextView txtNextCall;

  @NonNull
  public final TextView txtSpeaker;

  @NonNull
  public final LinearLayout unlimitedLayout;

  @NonNull
  public final LinearLayout userInfoLayout;

  /**
   * Built like profileImageLayout, but by MatchUsernameBinding.bind on its included root view.
   */
  @NonNull
  public final MatchUsernameBinding usernameLayout;

  @NonNull
  public final AppCompatImageView videoCameraImageView;

  /**
   * Every argument is positional and many share a type. The subclass's argument list must follow
   * this exact order, because swapping two AppCompatImageView arguments would still compile but
   * wire the wrong views to the fields. _localFieldCount is the number of observable objects the
   * base class tracks, and the subclass passes 0.
   */
  protected FragmentOnUserCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView addFriendImage, TextView addFriendText,
      LinearLayout bottomButtonsLayout, LinearLayout btnAddFriend,
      LinearLayout btnMuteMicrophone, AppCompatImageView callButton, LinearLayout cameraLayout,
      RelativeLayout constraintLayout, View emojiBackground, AppCompatImageView emojiImageView,
      RecyclerView emojiRecycleView, AppCompatImageView emojileyout,
      AppCompatImageView endCallImageView, AppCompatImageView imgClose,
      AppCompatImageView imgMuteMicrophone, AppCompatImageView imgSpeaker,
      AppCompatImageView imgUnlimited, RelativeLayout linearLayoutHeader,
      MotionLayout mainLayout, RelativeLayout nextCallLayout, ProfileImageBinding profileImageLayout,
      ProfileImageBinding profilePic, RelativeLayout relativeEndCall,
      AppCompatImageView reportUser, AppCompatImageView requestUnlimited,
      LottieAnimationView rotateImage, LottieAnimationView rotateImage2,
      LottieAnimationView rotateImage3, LottieAnimationView rotateImage4,
      LinearLayout speakerLayout, TextView timeTextView, TextView txtHangupTime,
      TextView txtMuteMicrophone, TextView txtNextCall, TextView txtSpeaker,
      LinearLayout unlimitedLayout, LinearLayout userInfoLayout,
      MatchUsernameBinding usernameLayout, AppCompatImageView videoCameraImageView) {
    // The base class must be set up first: it stores the component and root and prepares tracking
    // for _localFieldCount observed fields before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.addFriendImage = addFriendImage;
    this.addFriendText = addFriendText;
    this.bottomButtonsLayout = bottomButtonsLayout;
    this.btnAddFriend = btnAddFriend;
    this.btnMuteMicrophone = btnMuteMicrophone;
    this.callButton = callButton;
    this.cameraLayout = cameraLayout;
    this.constraintLayout = constraintLayout;
    this.emojiBackground = emojiBackground;
    this.emojiImageView = emojiImageView;
    this.emojiRecycleView = emojiRecycleView;
    this.emojileyout = emojileyout;
    this.endCallImageView = endCallImageView;
    this.imgClose = imgClose;
    this.imgMuteMicrophone = imgMuteMicrophone;
    this.imgSpeaker = imgSpeaker;
    this.imgUnlimited = imgUnlimited;
    this.linearLayoutHeader = linearLayoutHeader;
    this.mainLayout = mainLayout;
    this.nextCallLayout = nextCallLayout;
    this.profileImageLayout = profileImageLayout;
    this.profilePic = profilePic;
    this.relativeEndCall = relativeEndCall;
    this.reportUser = reportUser;
    this.requestUnlimited = requestUnlimited;
    this.rotateImage = rotateImage;
    this.rotateImage2 = rotateImage2;
    this.rotateImage3 = rotateImage3;
    this.rotateImage4 = rotateImage4;
    this.speakerLayout = speakerLayout;
    this.timeTextView = timeTextView;
    this.txtHangupTime = txtHangupTime;
    this.txtMuteMicrophone = txtMuteMicrophone;
    this.txtNextCall = txtNextCall;
    this.txtSpeaker = txtSpeaker;
    this.unlimitedLayout = unlimitedLayout;
    this.userInfoLayout = userInfoLayout;
    this.usernameLayout = usernameLayout;
    this.videoCameraImageView = videoCameraImageView;
  }

  @NonNull
  public static FragmentOnUserCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered through DataBindingUtil, which is null unless one was set, and
    // forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOnUserCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the overload it reaches passes a null root and attachToRoot
    // false, so no container layout params apply and the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnUserCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_on_user_call with the given inflater and returns
    // the generated binding for the new root. With attachToRoot true, the view is also added to
    // root.
    return ViewDataBinding.<FragmentOnUserCallBinding>inflateInternal(inflater, R.layout.fragment_on_user_call, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentOnUserCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOnUserCallBinding>inflateInternal(inflater, R.layout.fragment_on_user_call, null, false, component);
  }

  public static FragmentOnUserCallBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated elsewhere instead of inflating a new one, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnUserCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind looks up the generated binding for fragment_on_user_call on
    // this view, and the cast relies on that binding being a subclass of this class.
    return (FragmentOnUserCallBinding)bind(component, view, R.layout.fragment_on_user_call);
  }
}
