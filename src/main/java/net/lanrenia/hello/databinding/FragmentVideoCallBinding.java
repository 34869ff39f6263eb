/*
 * Binds the views of the fragment_video_call layout to typed, final fields so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated root to bind. Both paths end in bind. It finds
 * each required child by id and wraps each of the four included sub-layouts in its own nested
 * binding. It then hands every reference to the private constructor. If any required view is
 * absent, bind throws instead of returning a partial binding, so a built instance never holds a
 * null field.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quickblox.videochat.webrtc.view.QBRTCSurfaceView;

import net.lanrenia.hello.R;

/**
 * Every public field is non-null once an instance exists, because bind reaches the constructor
 * only after every lookup has found its view.
 */
public final class FragmentVideoCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout activateCamera;

  @NonNull
  public final AppCompatButton btnViewAnyway;

  @NonNull
  public final AppCompatImageView emojiImageView;

  @NonNull
  public final RecyclerView emojiRecyclerView;

  @NonNull
  public final AppCompatImageView endCallImageView;

  @NonNull
  public final LinearLayout faceDetectionLayout;

  @NonNull
  public final AppCompatImageView imgAddFriend;

  @NonNull
  public final AppCompatImageView imgCloseButton;

  @NonNull
  public final ImageView imgHello;

  @NonNull
  public final AppCompatImageView imgMute;

  @NonNull
  public final AppCompatImageView imgReact;

  @NonNull
  public final AppCompatImageView imgReport;

  @NonNull
  public final AppCompatImageView imgSpeaker;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * Holds a nested binding for the included sub-layout rather than a bare view, so that
   * sub-layout's children are reached through this object.
   */
  @NonNull
  public final LocalVideoViewBinding localVideoView;

  /**
   * This field and otherProfileImageLayout share one binding type but are bound to different
   * included views, so their child views are distinct objects.
   */
  @NonNull
  public final ProfileImageBinding myProfileImageLayout;

  @NonNull
  public final RelativeLayout nextCallLayout;

  @NonNull
  public final ProfileImageBinding otherProfileImageLayout;

  @NonNull
  public final RelativeLayout relativeLayout2;

  /**
   * Found like any other child; it gets no special setup here, so rendering must be configured by
   * the caller.
   */
  @NonNull
  public final QBRTCSurfaceView remoteSurfaceView;

  /**
   * Not looked up by id: bind assigns it the root view itself, so it aliases rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView start1123VideoTxt;

  @NonNull
  public final TextView txtAddFriend;

  @NonNull
  public final TextView txtCameraNotActivated;

  @NonNull
  public final TextView txtCameraNotActive;

  @NonNull
  public final TextView txtHangupTime;

  @NonNull
  public final TextView txtMute;

  @NonNull
  public final TextView txtNetCall;

  @NonNull
  public final TextView txtOnVideoTime;

  @NonNull
  public final TextView txtReact;

  @NonNull
  public final TextView txtReport;

  @NonNull
  public final TextView txtSpeaker;

  /**
   * Nested binding for the included username sub-layout, built by its own bind during this class's
   * bind.
   */
  @NonNull
  public final MatchUsernameBinding usernameLayout;

  /**
   * Called only from bind, after all lookups succeeded; each reference is stored as given.
   */
  private FragmentVideoCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout activateCamera, @NonNull AppCompatButton btnViewAnyway,
      @NonNull AppCompatImageView emojiImageView, @NonNull RecyclerView emojiRecyclerView,
      @NonNull AppCompatImageView endCallImageView, @NonNull LinearLayout faceDetectionLayout,
      @NonNull AppCompatImageView imgAddFriend, @NonNull AppCompatImageView imgCloseButton,
      @NonNull ImageView imgHello, @NonNull AppCompatImageView imgMute,
      @NonNull AppCompatImageView imgReact, @NonNull AppCompatImageView imgReport,
      @NonNull AppCompatImageView imgSpeaker, @NonNull LinearLayout infoLayout,
      @NonNull LinearLayout linearLayout4, @NonNull LocalVideoViewBinding localVideoView,
      @NonNull ProfileImageBinding myProfileImageLayout, @NonNull RelativeLayout nextCallLayout,
      @NonNull ProfileImageBinding otherProfileImageLayout, @NonNull RelativeLayout relativeLayout2,
      @NonNull QBRTCSurfaceView remoteSurfaceView, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView start1123VideoTxt, @NonNull TextView txtAddFriend,
      @NonNull TextView txtCameraNotActivated, @NonNull TextView txtCameraNotActive,
      @NonNull TextView txtHangupTime, @NonNull TextView txtMute, @NonNull TextView txtNetCall,
      @NonNull TextView txtOnVideoTime, @NonNull TextView txtReact, @NonNull TextView txtReport,
      @NonNull TextView txtSpeaker, @NonNull MatchUsernameBinding usernameLayout) {
    this.rootView = rootView;
    this.activateCamera = activateCamera;
    this.btnViewAnyway = btnViewAnyway;
    this.emojiImageView = emojiImageView;
    this.emojiRecyclerView = emojiRecyclerView;
    this.endCallImageView = endCallImageView;
    this.faceDetectionLayout = faceDetectionLayout;
    this.imgAddFriend = imgAddFriend;
    this.imgCloseButton = imgCloseButton;
    this.imgHello = imgHello;
    this.imgMute = imgMute;
    this.imgReact = imgReact;
    this.imgReport = imgReport;
    this.imgSpeaker = imgSpeaker;
    this.infoLayout = infoLayout;
    this.linearLayout4 = linearLayout4;
    this.localVideoView = localVideoView;
    this.myProfileImageLayout = myProfileImageLayout;
    this.nextCallLayout = nextCallLayout;
    this.otherProfileImageLayout = otherProfileImageLayout;
    this.relativeLayout2 = relativeLayout2;
    this.remoteSurfaceView = remoteSurfaceView;
    this.rootLayout = rootLayout;
    this.start1123VideoTxt = start1123VideoTxt;
    this.txtAddFriend = txtAddFriend;
    this.txtCameraNotActivated = txtCameraNotActivated;
    this.txtCameraNotActive = txtCameraNotActive;
    this.txtHangupTime = txtHangupTime;
    this.txtMute = txtMute;
    this.txtNetCall = txtNetCall;
    this.txtOnVideoTime = txtOnVideoTime;
    this.txtReact = txtReact;
    this.txtReport = txtReport;
    this.txtSpeaker = txtSpeaker;
    this.usernameLayout = usernameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the whole inflated tree, so callers can attach or return it as a single view.
    return rootView;
  }

  @NonNull
  public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false lets the parent supply layout params while inflate still returns
    // the layout's own root rather than the parent; attaching is then done explicitly below.
    View root = inflater.inflate(R.layout.fragment_video_call, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCallBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it names the first required view that
    // was not found, which is what the error reports.
    int id;
    // Labeled block: any failed lookup breaks out to the throw that follows it, so the only
    // successful exit is the return at the end of the block.
    missingId: {
      id = R.id.activateCamera;
      // findChildViewById searches below the root and returns null when nothing has the id. The
      // result is cast to the variable's type, so a view of another class with this id throws
      // ClassCastException.
      LinearLayout activateCamera = ViewBindings.findChildViewById(rootView, id);
      if (activateCamera == null) {
        break missingId;
      }

      id = R.id.btnViewAnyway;
      AppCompatButton btnViewAnyway = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAnyway == null) {
        break missingId;
      }

      id = R.id.emojiImageView;
      AppCompatImageView emojiImageView = ViewBindings.findChildViewById(rootView, id);
      if (emojiImageView == null) {
        break missingId;
      }

      id = R.id.emojiRecyclerView;
      RecyclerView emojiRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (emojiRecyclerView == null) {
        break missingId;
      }

      id = R.id.endCallImageView;
      AppCompatImageView endCallImageView = ViewBindings.findChildViewById(rootView, id);
      if (endCallImageView == null) {
        break missingId;
      }

      id = R.id.faceDetectionLayout;
      LinearLayout faceDetectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectionLayout == null) {
        break missingId;
      }

      id = R.id.imgAddFriend;
      AppCompatImageView imgAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (imgAddFriend == null) {
        break missingId;
      }

      id = R.id.imgCloseButton;
      AppCompatImageView imgCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseButton == null) {
        break missingId;
      }

      id = R.id.imgHello;
      ImageView imgHello = ViewBindings.findChildViewById(rootView, id);
      if (imgHello == null) {
        break missingId;
      }

      id = R.id.imgMute;
      AppCompatImageView imgMute = ViewBindings.findChildViewById(rootView, id);
      if (imgMute == null) {
        break missingId;
      }

      id = R.id.imgReact;
      AppCompatImageView imgReact = ViewBindings.findChildViewById(rootView, id);
      if (imgReact == null) {
        break missingId;
      }

      id = R.id.imgReport;
      AppCompatImageView imgReport = ViewBindings.findChildViewById(rootView, id);
      if (imgReport == null) {
        break missingId;
      }

      id = R.id.imgSpeaker;
      AppCompatImageView imgSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (imgSpeaker == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.localVideoView;
      // Looked up as a plain View because it is the root of an included layout; its children are
      // resolved by the nested bind below.
      View localVideoView = ViewBindings.findChildViewById(rootView, id);
      if (localVideoView == null) {
        break missingId;
      }
      // Bound at once, so a view missing inside this include throws from the nested bind before
      // any later id in this layout is checked.
      LocalVideoViewBinding binding_localVideoView = LocalVideoViewBinding.bind(localVideoView);

      id = R.id.myProfileImageLayout;
      View myProfileImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (myProfileImageLayout == null) {
        break missingId;
      }
      ProfileImageBinding binding_myProfileImageLayout = ProfileImageBinding.bind(myProfileImageLayout);

      id = R.id.nextCallLayout;
      RelativeLayout nextCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextCallLayout == null) {
        break missingId;
      }

      id = R.id.otherProfileImageLayout;
      View otherProfileImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherProfileImageLayout == null) {
        break missingId;
      }
      ProfileImageBinding binding_otherProfileImageLayout = ProfileImageBinding.bind(otherProfileImageLayout);

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.remoteSurfaceView;
      QBRTCSurfaceView remoteSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (remoteSurfaceView == null) {
        break missingId;
      }

      // Taken by casting the root, since findChildViewById only searches below the root. A root
      // that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The resource id uses underscores (start1123_video_txt) while the field is
      // start1123VideoTxt, so search layouts for the underscored form.
      id = R.id.start1123_video_txt;
      TextView start1123VideoTxt = ViewBindings.findChildViewById(rootView, id);
      if (start1123VideoTxt == null) {
        break missingId;
      }

      id = R.id.txtAddFriend;
      TextView txtAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (txtAddFriend == null) {
        break missingId;
      }

      id = R.id.txtCameraNotActivated;
      TextView txtCameraNotActivated = ViewBindings.findChildViewById(rootView, id);
      if (txtCameraNotActivated == null) {
        break missingId;
      }

      id = R.id.txtCameraNotActive;
      TextView txtCameraNotActive = ViewBindings.findChildViewById(rootView, id);
      if (txtCameraNotActive == null) {
        break missingId;
      }

      id = R.id.txtHangupTime;
      TextView txtHangupTime = ViewBindings.findChildViewById(rootView, id);
      if (txtHangupTime == null) {
        break missingId;
      }

      id = R.id.txtMute;
      TextView txtMute = ViewBindings.findChildViewById(rootView, id);
      if (txtMute == null) {
        break missingId;
      }

      id = R.id.txtNetCall;
      TextView txtNetCall = ViewBindings.findChildViewById(rootView, id);
      if (txtNetCall == null) {
        break missingId;
      }

      id = R.id.txtOnVideoTime;
      TextView txtOnVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (txtOnVideoTime == null) {
        break missingId;
      }

      id = R.id.txtReact;
      TextView txtReact = ViewBindings.findChildViewById(rootView, id);
      if (txtReact == null) {
        break missingId;
      }

      id = R.id.txtReport;
      TextView txtReport = ViewBindings.findChildViewById(rootView, id);
      if (txtReport == null) {
        break missingId;
      }

      id = R.id.txtSpeaker;
      TextView txtSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeaker == null) {
        break missingId;
      }

      id = R.id.usernameLayout;
      View usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }
      MatchUsernameBinding binding_usernameLayout = MatchUsernameBinding.bind(usernameLayout);

      // The root is cast again, so getRoot() and rootLayout return the same instance.
      return new FragmentVideoCallBinding((ConstraintLayout) rootView, activateCamera,
          btnViewAnyway, emojiImageView, emojiRecyclerView, endCallImageView, faceDetectionLayout,
          imgAddFriend, imgCloseButton, imgHello, imgMute, imgReact, imgReport, imgSpeaker,
          infoLayout, linearLayout4, binding_localVideoView, binding_myProfileImageLayout,
          nextCallLayout, binding_otherProfileImageLayout, relativeLayout2, remoteSurfaceView,
          rootLayout, start1123VideoTxt, txtAddFriend, txtCameraNotActivated, txtCameraNotActive,
          txtHangupTime, txtMute, txtNetCall, txtOnVideoTime, txtReact, txtReport, txtSpeaker,
          binding_usernameLayout);
    }
    // Reached only through a break. It turns the stored id into its full resource name; for
    // example, a missing txtMute yields "Missing required view with ID: <package>:id/txtMute".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
