/*
 * Gives typed access to the new-password screen: the back image, the current and confirm password
 * fields, the finish button and mainLayout, which is the layout's root. The protected constructor
 * sets these once. The static inflate and bind overloads go through ViewDataBinding with layout id
 * activity_new_password to obtain the concrete binding. The overloads without a component use
 * DataBindingUtil's default.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.lanrenia.hello.R;

/**
 * Data binding base for the new-password screen (layout activity_new_password).
 */
public abstract class ActivityNewPasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final EditText currentPassword;

  @NonNull
  public final Button finishButton;

  @NonNull
  public final ImageView imageViewback;

  /**
   * This is the root view of the layout, not a child; the Impl fills it from slot 0.
   */
  @NonNull
  public final LinearLayout mainLayout;

  /**
   * The parameter order must match the slot casts in the Impl constructor.
   */
  protected ActivityNewPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText confirmPassword, EditText currentPassword, Button finishButton,
      ImageView imageViewback, LinearLayout mainLayout) {
    // The local field count is 0 from the Impl because nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmPassword = confirmPassword;
    this.currentPassword = currentPassword;
    this.finishButton = finishButton;
    this.imageViewback = imageViewback;
    this.mainLayout = mainLayout;
  }

  @NonNull
  public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated screen becomes a child of root, so root must then be
    // the intended parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_new_password and returns the binding built for it.
    return ViewDataBinding.<ActivityNewPasswordBinding>inflateInternal(inflater, R.layout.activity_new_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root comes back detached when the parent is null and attach is false.
    return ViewDataBinding.<ActivityNewPasswordBinding>inflateInternal(inflater, R.layout.activity_new_password, null, false, component);
  }

  public static ActivityNewPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of activity_new_password.
    return (ActivityNewPasswordBinding)bind(component, view, R.layout.activity_new_password);
  }
}
