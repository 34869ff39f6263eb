/*
 * Binds the views of the fragment_on_video_call layout to typed fields, so callers can reach each
 * child without repeating lookups. Callers either inflate through one of the inflate methods or
 * pass an existing view tree to bind, and every inflate path ends in bind. bind looks up each
 * required child by id and wraps the four included layouts in their own binding objects. It then
 * passes the results to the private constructor. If any required view is absent, bind throws
 * instead of returning a partial binding, so every public field of a returned instance is non-null
 * and the instance holds nothing but these references.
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
 * Holds one final reference per required view; each is assigned once in the constructor and never
 * reassigned.
 */
public final class FragmentOnVideoCallBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the view it receives to ConstraintLayout,
   * so the layout's top element must be a ConstraintLayout or bind throws ClassCastException when
   * it reaches that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout activateCamera;

  @NonNull
  public final AppCompatButton btnViewAnyway;

  /**
   * Typed as plain View, so the lookup accepts any view class that carries this id.
   */
  @NonNull
  public final View emojiBackground;

  @NonNull
  public final AppCompatImageView emojiImageView;

  @NonNull
  public final RecyclerView emojiRecyclerView;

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
  public final AppCompatImageView imgNextCall;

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
   * Holds the nested binding for the included local video layout, not the include's view itself.
   */
  @NonNull
  public final LocalVideoViewBinding localVideoView;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by an id lookup, so
   * this field and getRoot refer to one view.
   */
  @NonNull
  public final ConstraintLayout motionLayout;

  /**
   * This field and otherProfileImageLayout use the same binding class but wrap two different
   * subtrees, each found under its own id.
   */
  @NonNull
  public final ProfileImageBinding myProfileImageLayout;

  @NonNull
  public final ProfileImageBinding otherProfileImageLayout;

  @NonNull
  public final RelativeLayout relativeLayout2;

  /**
   * Remote video surface from the QuickBlox WebRTC library; like every other field it is found by
   * id and cannot be null in a returned binding.
   */
  @NonNull
  public final QBRTCSurfaceView remoteSurfaceView;

  @NonNull
  public final TextView start1123VideoTxt;

  @NonNull
  public final TextView txtAddFriend;

  @NonNull
  public final TextView txtCameraNotActivated;

  @NonNull
  public final TextView txtCameraNotActive;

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
   * Nested binding for the included username layout, built from the include's root view.
   */
  @NonNull
  public final MatchUsernameBinding usernameLayout;

  /**
   * Private, so bind is the only way to build an instance. It copies each argument into the field
   * of the same name without checking it, and relies on bind for the non-null guarantee.
   */
  private FragmentOnVideoCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout activateCamera, @NonNull AppCompatButton btnViewAnyway,
      @NonNull View emojiBackground, @NonNull AppCompatImageView emojiImageView,
      @NonNull RecyclerView emojiRecyclerView, @NonNull LinearLayout faceDetectionLayout,
      @NonNull AppCompatImageView imgAddFriend, @NonNull AppCompatImageView imgCloseButton,
      @NonNull ImageView imgHello, @NonNull AppCompatImageView imgMute,
      @NonNull AppCompatImageView imgNextCall, @NonNull AppCompatImageView imgReact,
      @NonNull AppCompatImageView imgReport, @NonNull AppCompatImageView imgSpeaker,
      @NonNull LinearLayout infoLayout, @NonNull LinearLayout linearLayout4,
      @NonNull LocalVideoViewBinding localVideoView, @NonNull ConstraintLayout motionLayout,
      @NonNull ProfileImageBinding myProfileImageLayout,
      @NonNull ProfileImageBinding otherProfileImageLayout,
      @NonNull RelativeLayout relativeLayout2, @NonNull QBRTCSurfaceView remoteSurfaceView,
      @NonNull TextView start1123VideoTxt, @NonNull TextView txtAddFriend,
      @NonNull TextView txtCameraNotActivated, @NonNull TextView txtCameraNotActive,
      @NonNull TextView txtMute, @NonNull TextView txtNetCall, @NonNull TextView txtOnVideoTime,
      @NonNull TextView txtReact, @NonNull TextView txtReport, @NonNull TextView txtSpeaker,
      @NonNull MatchUsernameBinding usernameLayout) {
    this.rootView = rootView;
    this.activateCamera = activateCamera;
    this.btnViewAnyway = btnViewAnyway;
    this.emojiBackground = emojiBackground;
    this.emojiImageView = emojiImageView;
    this.emojiRecyclerView = emojiRecyclerView;
    this.faceDetectionLayout = faceDetectionLayout;
    this.imgAddFriend = imgAddFriend;
    this.imgCloseButton = imgCloseButton;
    this.imgHello = imgHello;
    this.imgMute = imgMute;
    this.imgNextCall = imgNextCall;
    this.imgReact = imgReact;
    this.imgReport = imgReport;
    this.imgSpeaker = imgSpeaker;
    this.infoLayout = infoLayout;
    this.linearLayout4 = linearLayout4;
    this.localVideoView = localVideoView;
    this.motionLayout = motionLayout;
    this.myProfileImageLayout = myProfileImageLayout;
    this.otherProfileImageLayout = otherProfileImageLayout;
    this.relativeLayout2 = relativeLayout2;
    this.remoteSurfaceView = remoteSurfaceView;
    this.start1123VideoTxt = start1123VideoTxt;
    this.txtAddFriend = txtAddFriend;
    this.txtCameraNotActivated = txtCameraNotActivated;
    this.txtCameraNotActive = txtCameraNotActive;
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
    // Returns the same ConstraintLayout that motionLayout refers to.
    return rootView;
  }

  @NonNull
  public static FragmentOnVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. With a null parent the inflater has no container
    // to build layout params for the root.
    return inflate(inflater, null, false);
  }

  /**
   * Attaches by hand rather than through LayoutInflater: inflating with attachToRoot true would
   * return the parent, but bind needs the layout's own root.
   */
  @NonNull
  public static FragmentOnVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater build layout params from it, while the
    // returned view is the layout's own root.
    View root = inflater.inflate(R.layout.fragment_on_video_call, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; when
    // it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a lookup fails the root has already been added to parent
    // when the exception propagates.
    return bind(root);
  }

  /**
   * Resolves every required child in a fixed order and stops at the first one that is missing.
   */
  @NonNull
  public static FragmentOnVideoCallBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Labeled block used as an early exit: any break skips the final return and falls through to
    // the throw below. Only a run in which every lookup succeeds reaches the constructor call.
    missingId: {
      id = R.id.activateCamera;
      // findChildViewById searches the views beneath rootView. Its generic result is cast to the
      // declared type at this assignment, so a view with this id but an incompatible class throws
      // ClassCastException here.
      LinearLayout activateCamera = ViewBindings.findChildViewById(rootView, id);
      if (activateCamera == null) {
        break missingId;
      }

      id = R.id.btnViewAnyway;
      AppCompatButton btnViewAnyway = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAnyway == null) {
        break missingId;
      }

      id = R.id.emojiBackground;
      View emojiBackground = ViewBindings.findChildViewById(rootView, id);
      if (emojiBackground == null) {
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

      id = R.id.imgNextCall;
      AppCompatImageView imgNextCall = ViewBindings.findChildViewById(rootView, id);
      if (imgNextCall == null) {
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
      // For an include, the lookup returns the include's root view, and the nested bind below
      // resolves that layout's own children.
      View localVideoView = ViewBindings.findChildViewById(rootView, id);
      if (localVideoView == null) {
        break missingId;
      }
      LocalVideoViewBinding binding_localVideoView = LocalVideoViewBinding.bind(localVideoView);

      // The root view itself is the motion layout
      ConstraintLayout motionLayout = (ConstraintLayout) rootView;

      id = R.id.myProfileImageLayout;
      View myProfileImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (myProfileImageLayout == null) {
        break missingId;
      }
      // Binding myProfileImageLayout and otherProfileImageLayout separately yields two independent
      // ProfileImageBinding instances over different subtrees.
      ProfileImageBinding binding_myProfileImageLayout = ProfileImageBinding.bind(myProfileImageLayout);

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

      // The resource id uses underscores while the field name uses camel case. The lookup goes by
      // R.id.start1123_video_txt, so renaming that resource means changing this line.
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
      // Last lookup; reaching the constructor call below means all required views were found.
      MatchUsernameBinding binding_usernameLayout = MatchUsernameBinding.bind(usernameLayout);

      // Arguments must follow the constructor's parameter order exactly. Runs of neighbours share
      // a type, such as the AppCompatImageView and TextView groups, so a swap would still compile
      // but silently put the wrong view in a field.
      return new FragmentOnVideoCallBinding((ConstraintLayout) rootView, activateCamera,
          btnViewAnyway, emojiBackground, emojiImageView, emojiRecyclerView, faceDetectionLayout,
          imgAddFriend, imgCloseButton, imgHello, imgMute, imgNextCall, imgReact, imgReport,
          imgSpeaker, infoLayout, linearLayout4, binding_localVideoView, motionLayout,
          binding_myProfileImageLayout, binding_otherProfileImageLayout, relativeLayout2,
          remoteSurfaceView, start1123VideoTxt, txtAddFriend, txtCameraNotActivated,
          txtCameraNotActive, txtMute, txtNetCall, txtOnVideoTime, txtReact, txtReport, txtSpeaker,
          binding_usernameLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // name, so a missing imgMute gives a message ending in id/imgMute.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the rule that a returned binding has no null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
