/*
 * Declares typed handles for the forgot-password layout's back image, email field and finish
 * button, plus the static inflate and bind routes. Each route reaches ViewDataBinding with
 * R.layout.activity_forgot_password, and the concrete subclass fills the three fields through the
 * protected constructor. Shorter overloads add DataBindingUtil's default component and otherwise
 * behave the same.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.lanrenia.hello.R;

/**
 * Data binding base for the forgot-password screen (layout activity_forgot_password).
 */
public abstract class ActivityForgotPasswordBinding extends ViewDataBinding {
  /**
   * Never null after construction. Filled from slot 3, although it comes first here.
   */
  @NonNull
  public final Button finishButton;

  /**
   * Never null after construction. Filled from slot 1.
   */
  @NonNull
  public final ImageView imageViewback;

  /**
   * Never null after construction. Filled from slot 2.
   */
  @NonNull
  public final EditText userEmail;

  /**
   * The parameter order must match the slot casts in the Impl constructor.
   */
  protected ActivityForgotPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button finishButton, ImageView imageViewback, EditText userEmail) {
    // The fields follow the parameters, which come in name order rather than layout order.
    super(_bindingComponent, _root, _localFieldCount);
    this.finishButton = finishButton;
    this.imageViewback = imageViewback;
    this.userEmail = userEmail;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params for the root, and attachToRoot controls whether the root
    // is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The common end point of every inflate overload, with the layout id fixed.
    return ViewDataBinding.<ActivityForgotPasswordBinding>inflateInternal(inflater, R.layout.activity_forgot_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() wherever it belongs.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload called with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityForgotPasswordBinding>inflateInternal(inflater, R.layout.activity_forgot_password, null, false, component);
  }

  public static ActivityForgotPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a root of the activity_forgot_password layout yields this type, so any other view risks
    // a failed cast.
    return (ActivityForgotPasswordBinding)bind(component, view, R.layout.activity_forgot_password);
  }
}
