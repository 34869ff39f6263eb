/*
 * Binds the views of the fragment_video_calling layout to typed, final fields, following the same
 * inflate-then-bind flow. The inflate methods produce a root and pass it to bind. bind finds each
 * required child, wraps the one included profile image sub-layout in a nested binding, and hands
 * everything to the private constructor. If a required view is absent, bind throws naming the
 * first missing id, so a constructed instance has no null fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.lanrenia.hello.R;

public final class FragmentVideoCallingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView bubbleAnimation;

  /**
   * Declared as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View callingBackground;

  @NonNull
  public final LinearLayout connectingLayout;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final ImageView imgHello;

  @NonNull
  public final AppCompatImageView imgInfo;

  @NonNull
  public final AppCompatImageView imgInfoIcon;

  @NonNull
  public final LinearLayout infoBehaviourLayout;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * Nested binding for the included profile image sub-layout, not the included view itself.
   */
  @NonNull
  public final ProfileImageBinding myProfileImageLayout;

  /**
   * Holds the root view itself rather than a child found by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout searchingLayout;

  @NonNull
  public final TextView txtBadBehaviour;

  @NonNull
  public final TextView txtConnectingWith;

  @NonNull
  public final TextView txtFirstnName;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtSearchingFor;

  @NonNull
  public final TextView txtVideoChat;

  /**
   * Called only from bind once every lookup succeeded; each reference is stored as given.
   */
  private FragmentVideoCallingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView bubbleAnimation, @NonNull View callingBackground,
      @NonNull LinearLayout connectingLayout, @NonNull AppCompatImageView imgClose,
      @NonNull ImageView imgHello, @NonNull AppCompatImageView imgInfo,
      @NonNull AppCompatImageView imgInfoIcon, @NonNull LinearLayout infoBehaviourLayout,
      @NonNull LinearLayout infoLayout, @NonNull ProfileImageBinding myProfileImageLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout searchingLayout,
      @NonNull TextView txtBadBehaviour, @NonNull TextView txtConnectingWith,
      @NonNull TextView txtFirstnName, @NonNull TextView txtMessage,
      @NonNull TextView txtSearchingFor, @NonNull TextView txtVideoChat) {
    this.rootView = rootView;
    this.bubbleAnimation = bubbleAnimation;
    this.callingBackground = callingBackground;
    this.connectingLayout = connectingLayout;
    this.imgClose = imgClose;
    this.imgHello = imgHello;
    this.imgInfo = imgInfo;
    this.imgInfoIcon = imgInfoIcon;
    this.infoBehaviourLayout = infoBehaviourLayout;
    this.infoLayout = infoLayout;
    this.myProfileImageLayout = myProfileImageLayout;
    this.rootLayout = rootLayout;
    this.searchingLayout = searchingLayout;
    this.txtBadBehaviour = txtBadBehaviour;
    this.txtConnectingWith = txtConnectingWith;
    this.txtFirstnName = txtFirstnName;
    this.txtMessage = txtMessage;
    this.txtSearchingFor = txtSearchingFor;
    this.txtVideoChat = txtVideoChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCallingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, not the parent, while still
    // taking layout params from a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_calling, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCallingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error after the block names the first view that was
    // missing.
    int id;
    // A failed lookup breaks to the throw below; the return inside the block is the only
    // successful exit.
    missingId: {
      id = R.id.bubbleAnimation;
      // findChildViewById returns null when no descendant has the id, which triggers the break; a
      // view of a different class fails the implicit cast instead.
      LottieAnimationView bubbleAnimation = ViewBindings.findChildViewById(rootView, id);
      if (bubbleAnimation == null) {
        break missingId;
      }

      id = R.id.callingBackground;
      View callingBackground = ViewBindings.findChildViewById(rootView, id);
      if (callingBackground == null) {
        break missingId;
      }

      id = R.id.connectingLayout;
      LinearLayout connectingLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectingLayout == null) {
        break missingId;
      }

      id = R.id.imgClose;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgHello;
      ImageView imgHello = ViewBindings.findChildViewById(rootView, id);
      if (imgHello == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      AppCompatImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.imgInfoIcon;
      AppCompatImageView imgInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgInfoIcon == null) {
        break missingId;
      }

      id = R.id.infoBehaviourLayout;
      LinearLayout infoBehaviourLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoBehaviourLayout == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.myProfileImageLayout;
      View myProfileImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (myProfileImageLayout == null) {
        break missingId;
      }
      // Bound immediately, so a view missing inside the include is reported by the nested bind
      // before the remaining ids here are checked.
      ProfileImageBinding binding_myProfileImageLayout = ProfileImageBinding.bind(myProfileImageLayout);

      // Cast rather than looked up, because findChildViewById does not match the root; a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.searchingLayout;
      LinearLayout searchingLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchingLayout == null) {
        break missingId;
      }

      id = R.id.txtBadBehaviour;
      TextView txtBadBehaviour = ViewBindings.findChildViewById(rootView, id);
      if (txtBadBehaviour == null) {
        break missingId;
      }

      id = R.id.txtConnectingWith;
      TextView txtConnectingWith = ViewBindings.findChildViewById(rootView, id);
      if (txtConnectingWith == null) {
        break missingId;
      }

      id = R.id.txtFirstnName;
      TextView txtFirstnName = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstnName == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtSearchingFor;
      TextView txtSearchingFor = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchingFor == null) {
        break missingId;
      }

      id = R.id.txtVideoChat;
      TextView txtVideoChat = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoChat == null) {
        break missingId;
      }

      return new FragmentVideoCallingBinding((ConstraintLayout) rootView, bubbleAnimation,
          callingBackground, connectingLayout, imgClose, imgHello, imgInfo, imgInfoIcon,
          infoBehaviourLayout, infoLayout, binding_myProfileImageLayout, rootLayout, searchingLayout,
          txtBadBehaviour, txtConnectingWith, txtFirstnName, txtMessage, txtSearchingFor,
          txtVideoChat);
    }
    // Converts the id of the first missing view into its full resource name, such as
    // "<package>:id/txtMessage" when txtMessage is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, in keeping with the @NonNull return type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
