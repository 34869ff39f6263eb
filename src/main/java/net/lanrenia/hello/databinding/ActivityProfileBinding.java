/*
 * Holds typed references to the views of the activity_profile layout and one nullable
 * HelloUserPreferences variable, so a screen can reach each view without looking it up by id.
 * Every static inflate and bind method ends in ViewDataBinding, which inflates or adopts the
 * layout and builds the concrete subclass. The constructor only stores the views it is handed, in
 * a fixed parameter order that the subclass has to match. The subclass setter stores the variable
 * and the getter here reads it back.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.suke.widget.SwitchButton;

import net.lanrenia.hello.R;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;

/**
 * Abstract so that the work tied to this layout (setting variables, dirty tracking, running
 * bindings) lives in the subclass, while callers hold only this type.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout aboutLayout;

  @NonNull
  public final RelativeLayout accountLayout;

  @NonNull
  public final ImageView bitmojiIcon;

  @NonNull
  public final RelativeLayout bitmojiLayout;

  @NonNull
  public final ImageView bitmojihideIcon;

  @NonNull
  public final RelativeLayout bitmojihideLayout;

  @NonNull
  public final RelativeLayout bitmojiselectselfieLayout;

  @NonNull
  public final RelativeLayout changePasswordLayout;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final RelativeLayout emailLayout;

  /**
   * emailTextVieww and emailTextview are two separate TextViews, each filled from its own id, so a
   * one-letter slip in the name reaches a different view.
   */
  @NonNull
  public final TextView emailTextVieww;

  @NonNull
  public final TextView emailTextview;

  @NonNull
  public final RelativeLayout faceDetectionLayout;

  /**
   * SwitchButton comes from the com.suke.widget library, not the platform, so its listener and
   * state API are that library's.
   */
  @NonNull
  public final SwitchButton faceSwitch;

  @NonNull
  public final ImageView imageViewback;

  @NonNull
  public final AppCompatImageView imgFaceDetection;

  @NonNull
  public final ImageView languageIcon;

  @NonNull
  public final RelativeLayout languageLayout;

  @NonNull
  public final TextView languageTextview;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final RelativeLayout locationLayout;

  /**
   * locationTextview and locationTextvieww are distinct views from distinct ids, like the email
   * pair above.
   */
  @NonNull
  public final TextView locationTextview;

  @NonNull
  public final TextView locationTextvieww;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final RelativeLayout notificationLayout;

  /**
   * Despite its name this field is an AppCompatImageView, so text calls do not apply to it.
   */
  @NonNull
  public final AppCompatImageView profileCircleTextView;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final RelativeLayout profileLayout;

  @NonNull
  public final RelativeLayout settingsLayout;

  @NonNull
  public final ImageView soundIcon;

  @NonNull
  public final RelativeLayout soundLayout;

  @NonNull
  public final SwitchButton switchSound;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final TextView username;

  /**
   * usernameTextView, usernameTextview and usernametextTextView are three distinct views that
   * differ only in case or in one word, each filled from its own id.
   */
  @NonNull
  public final TextView usernameTextView;

  @NonNull
  public final TextView usernameTextview;

  @NonNull
  public final TextView usernametextTextView;

  /**
   * Protected so the subclass setter can write it directly. It stays null until a value is set.
   */
  @Bindable
  protected HelloUserPreferences mHelloUserPreferences;

  /**
   * _localFieldCount is the number of observable fields the base class should track, and the
   * subclass passes 0. The fields are final, so each view reference is fixed for the life of the
   * binding.
   */
  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout aboutLayout, RelativeLayout accountLayout, ImageView bitmojiIcon,
      RelativeLayout bitmojiLayout, ImageView bitmojihideIcon, RelativeLayout bitmojihideLayout,
      RelativeLayout bitmojiselectselfieLayout, RelativeLayout changePasswordLayout,
      ImageView emailIcon, RelativeLayout emailLayout, TextView emailTextVieww,
      TextView emailTextview, RelativeLayout faceDetectionLayout, SwitchButton faceSwitch,
      ImageView imageViewback, AppCompatImageView imgFaceDetection, ImageView languageIcon,
      RelativeLayout languageLayout, TextView languageTextview, ImageView locationIcon,
      RelativeLayout locationLayout, TextView locationTextview, TextView locationTextvieww,
      ImageView notificationIcon, RelativeLayout notificationLayout,
      AppCompatImageView profileCircleTextView, ImageView profileIcon,
      RelativeLayout profileLayout, RelativeLayout settingsLayout, ImageView soundIcon,
      RelativeLayout soundLayout, SwitchButton switchSound, ImageView topIcon, TextView username,
      TextView usernameTextView, TextView usernameTextview, TextView usernametextTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutLayout = aboutLayout;
    this.accountLayout = accountLayout;
    this.bitmojiIcon = bitmojiIcon;
    this.bitmojiLayout = bitmojiLayout;
    this.bitmojihideIcon = bitmojihideIcon;
    this.bitmojihideLayout = bitmojihideLayout;
    this.bitmojiselectselfieLayout = bitmojiselectselfieLayout;
    this.changePasswordLayout = changePasswordLayout;
    this.emailIcon = emailIcon;
    this.emailLayout = emailLayout;
    this.emailTextVieww = emailTextVieww;
    this.emailTextview = emailTextview;
    this.faceDetectionLayout = faceDetectionLayout;
    this.faceSwitch = faceSwitch;
    this.imageViewback = imageViewback;
    this.imgFaceDetection = imgFaceDetection;
    this.languageIcon = languageIcon;
    this.languageLayout = languageLayout;
    this.languageTextview = languageTextview;
    this.locationIcon = locationIcon;
    this.locationLayout = locationLayout;
    this.locationTextview = locationTextview;
    this.locationTextvieww = locationTextvieww;
    this.notificationIcon = notificationIcon;
    this.notificationLayout = notificationLayout;
    this.profileCircleTextView = profileCircleTextView;
    this.profileIcon = profileIcon;
    this.profileLayout = profileLayout;
    this.settingsLayout = settingsLayout;
    this.soundIcon = soundIcon;
    this.soundLayout = soundLayout;
    this.switchSound = switchSound;
    this.topIcon = topIcon;
    this.username = username;
    this.usernameTextView = usernameTextView;
    this.usernameTextview = usernameTextview;
    this.usernametextTextView = usernametextTextView;
  }

  /**
   * Accepts null. What storing the value triggers is decided by the subclass.
   */
  public abstract void setHelloUserPreferences(@Nullable HelloUserPreferences helloUserPreferences);

  @Nullable
  public HelloUserPreferences getHelloUserPreferences() {
    // Returns null until a value has been passed to the setter or to setVariable.
    return mHelloUserPreferences;
  }

  /**
   * Inflates into root and attaches when attachToRoot is true, filling in the app-wide default
   * binding component.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_profile and binds it in one step, returning the
    // concrete binding for that layout.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false for attach, so the view comes back detached.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, null, false, component);
  }

  /**
   * For a view already inflated from activity_profile, for example by setContentView, using the
   * default component.
   */
  public static ActivityProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from activity_profile, because the base bind
    // picks the binding class from that layout id.
    return (ActivityProfileBinding)bind(component, view, R.layout.activity_profile);
  }
}
