/*
 * Wraps the sign-up host layout, whose only bound view is its root FrameLayout, appSignUpFrame,
 * which holds the step fragments. The protected constructor stores that frame once. The static
 * inflate and bind overloads pass layout id activity_sign_up to ViewDataBinding to get the
 * concrete binding. Overloads without a component use DataBindingUtil's default.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.lanrenia.hello.R;

/**
 * Data binding base for the sign-up host; its root frame holds the step fragments (layout activity_sign_up).
 */
public abstract class ActivitySignUpBinding extends ViewDataBinding {
  /**
   * The root of activity_sign_up itself, filled from slot 0.
   */
  @NonNull
  public final FrameLayout appSignUpFrame;

  /**
   * The parameter order must match the slot casts in the Impl constructor.
   */
  protected ActivitySignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout appSignUpFrame) {
    // The Impl passes 0 observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.appSignUpFrame = appSignUpFrame;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the frame is added under root, so root must be the intended parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_sign_up and returns its binding.
    return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, R.layout.activity_sign_up, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root when the parent is null and attach is false.
    return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, R.layout.activity_sign_up, null, false, component);
  }

  public static ActivitySignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of activity_sign_up.
    return (ActivitySignUpBinding)bind(component, view, R.layout.activity_sign_up);
  }
}
