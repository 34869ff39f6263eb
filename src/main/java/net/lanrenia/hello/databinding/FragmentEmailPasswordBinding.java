/*
 * Gives typed access to the four views of the sign-up email step and holds one bindable variable,
 * the EmailPasswordFragment. Callers obtain an instance through inflate or bind, which route to
 * the concrete subclass. That subclass fills the final view fields and implements setFragment.
 * mFragment is the shared state: setFragment writes it, setVariable with the fragment id reaches
 * setFragment, and getFragment reads the stored value back.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.lanrenia.hello.R;
import net.lanrenia.hello.fragments.sign_up_fragments.EmailPasswordFragment;

/**
 * Data binding base for the sign-up email step (layout fragment_email_password).
 * It has one variable, fragment, of type EmailPasswordFragment.
 */
public abstract class FragmentEmailPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button finishButton;

  @NonNull
  public final ImageView imageViewback;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final EditText userEmail;

  @Bindable
  protected EmailPasswordFragment mFragment;

  /**
   * The parameter order must match the slot casts in the Impl constructor.
   */
  protected FragmentEmailPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button finishButton, ImageView imageViewback,
      RelativeLayout rootLayout, EditText userEmail) {
    // The subclass passes 0 for the local field count, because no observable object is registered
    // for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.finishButton = finishButton;
    this.imageViewback = imageViewback;
    this.rootLayout = rootLayout;
    this.userEmail = userEmail;
  }

  /**
   * Implemented by the subclass. A caller that sets the variable by id through setVariable ends up
   * in this same method.
   */
  public abstract void setFragment(@Nullable EmailPasswordFragment fragment);

  @Nullable
  public EmailPasswordFragment getFragment() {
    // Returns null until setFragment has stored something, including right after inflate or bind.
    return mFragment;
  }

  @NonNull
  public static FragmentEmailPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmailPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false and a non-null root,
    // root only lends its layout parameters.
    return ViewDataBinding.<FragmentEmailPasswordBinding>inflateInternal(inflater, R.layout.fragment_email_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmailPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmailPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates a detached tree, so the caller is responsible for adding the root view to a parent.
    return ViewDataBinding.<FragmentEmailPasswordBinding>inflateInternal(inflater, R.layout.fragment_email_password, null, false, component);
  }

  public static FragmentEmailPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmailPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from fragment_email_password, or the cast on
    // the returned binding does not hold.
    return (FragmentEmailPasswordBinding)bind(component, view, R.layout.fragment_email_password);
  }
}
