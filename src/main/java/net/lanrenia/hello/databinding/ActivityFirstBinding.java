/*
 * Declares typed handles for the welcome layout's two buttons and the static ways to obtain a
 * binding: inflate a fresh layout, or bind an already inflated root view. Every route ends in
 * ViewDataBinding with R.layout.activity_first. The concrete subclass fills the final fields
 * through the protected constructor. The shorter overloads only add DataBindingUtil's default
 * component.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.lanrenia.hello.R;

/**
 * Data binding base for the welcome screen (Log in / Sign up) (layout activity_first).
 */
public abstract class ActivityFirstBinding extends ViewDataBinding {
  /**
   * Never null once constructed, because the subclass casts a located view into it.
   */
  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button signUpButton;

  /**
   * The parameter order must match the slot casts in the Impl constructor.
   */
  protected ActivityFirstBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button loginButton, Button signUpButton) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.signUpButton = signUpButton;
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params, and attachToRoot decides whether the new view is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflating overloads end here, with the layout id fixed to activity_first.
    return ViewDataBinding.<ActivityFirstBinding>inflateInternal(inflater, R.layout.activity_first, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given params from one, so the caller must
    // add getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, which matches the parentless overload above.
    return ViewDataBinding.<ActivityFirstBinding>inflateInternal(inflater, R.layout.activity_first, null, false, component);
  }

  public static ActivityFirstBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFirstBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_first layout for the cast to hold.
    return (ActivityFirstBinding)bind(component, view, R.layout.activity_first);
  }
}
