/*
 * Declares the views of the current-password layout and one bindable variable, mFragment, of type
 * CurrentPasswordActicity. A concrete subclass assigns the six view fields in the constructor and
 * implements setFragment; getFragment reads back whatever was last stored. The static inflate and
 * bind overloads work as in the other data bindings: overloads without a component use
 * DataBindingUtil.getDefaultComponent() and pass R.layout.activity_current_password to the
 * library.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.passwordActivities.CurrentPasswordActicity;

public abstract class ActivityCurrentPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button finishButton;

  @NonNull
  public final ImageView imageViewback;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView usernametextTextView;

  @Bindable
  protected CurrentPasswordActicity mFragment;

  /**
   * Each view argument is stored in the field of the same position, so callers must keep this
   * parameter order.
   */
  protected ActivityCurrentPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button finishButton, ImageView imageViewback, LinearLayout mainLayout,
      EditText password, TextView textView, TextView usernametextTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.finishButton = finishButton;
    this.imageViewback = imageViewback;
    this.mainLayout = mainLayout;
    this.password = password;
    this.textView = textView;
    this.usernametextTextView = usernametextTextView;
  }

  /**
   * Abstract, so the concrete class decides whether storing the value marks bindings dirty.
   */
  public abstract void setFragment(@Nullable CurrentPasswordActicity fragment);

  @Nullable
  public CurrentPasswordActicity getFragment() {
    // Returns null until setFragment, or setVariable with ID 1, has stored a value.
    return mFragment;
  }

  @NonNull
  public static ActivityCurrentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCurrentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always passes a null parent and false, so the result is never attached.
    return ViewDataBinding.<ActivityCurrentPasswordBinding>inflateInternal(inflater, R.layout.activity_current_password, null, false, component);
  }

  @NonNull
  public static ActivityCurrentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCurrentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCurrentPasswordBinding>inflateInternal(inflater, R.layout.activity_current_password, root, attachToRoot, component);
  }

  public static ActivityCurrentPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCurrentPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the library which binding to build, and the general result is cast to
    // this type.
    return (ActivityCurrentPasswordBinding)bind(component, view, R.layout.activity_current_password);
  }
}
