/*
 * Exposes typed references to the five id-bearing views of the login form: the back image, the
 * user name and password fields, the forgot-password text and the login button. The protected
 * constructor sets them once. The static inflate and bind factories all go through ViewDataBinding
 * with the layout id activity_login, which builds the concrete binding. Overloads without a
 * component pass the default one from DataBindingUtil.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.lanrenia.hello.R;

/**
 * Data binding base for the login form (layout activity_login).
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final ImageView imageViewback;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText userName;

  @NonNull
  public final EditText userPassword;

  /**
   * The parameter order must match the slot casts in the Impl constructor.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView forgotPassword, ImageView imageViewback, Button loginButton, EditText userName,
      EditText userPassword) {
    // The Impl subclass passes 0 as the local field count because nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.forgotPassword = forgotPassword;
    this.imageViewback = imageViewback;
    this.loginButton = loginButton;
    this.userName = userName;
    this.userPassword = userPassword;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated form is added to root, so root must then be the
    // intended parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_login and returns the binding created for that layout.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root is detached until the caller adds it
    // somewhere.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
