/*
 * Declares the data-binding contract for the fragment_user_name_password layout: typed references
 * to eight views plus one bindable variable that holds an EmailPasswordFragment. Instances come
 * from the static inflate and bind methods. These route through the data binding library with this
 * layout's id, using the default binding component unless the caller passes one. getFragment only
 * reads the stored variable, so it returns null until setFragment has stored a fragment.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.lanrenia.hello.R;
import net.lanrenia.hello.fragments.sign_up_fragments.EmailPasswordFragment;

public abstract class FragmentUserNamePasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button finishButton;

  @NonNull
  public final ImageView imageViewback;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final EditText userName;

  @NonNull
  public final EditText userPassword;

  @Bindable
  protected EmailPasswordFragment mFragment;

  protected FragmentUserNamePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button finishButton, ImageView imageViewback,
      RelativeLayout rootLayout, ScrollView scrollview, TextView textView1, TextView textView2,
      EditText userName, EditText userPassword) {
    // _localFieldCount goes straight to ViewDataBinding; the view arguments are stored as given,
    // with no checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.finishButton = finishButton;
    this.imageViewback = imageViewback;
    this.rootLayout = rootLayout;
    this.scrollview = scrollview;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.userName = userName;
    this.userPassword = userPassword;
  }

  /**
   * Abstract here; FragmentUserNamePasswordBindingImpl supplies the body that stores the fragment.
   */
  public abstract void setFragment(@Nullable EmailPasswordFragment fragment);

  @Nullable
  public EmailPasswordFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentUserNamePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserNamePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and forwards to the two-argument form, which inflates with no
    // parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserNamePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation is keyed to R.layout.fragment_user_name_password, so every inflate overload
    // produces this one layout.
    return ViewDataBinding.<FragmentUserNamePasswordBinding>inflateInternal(inflater, R.layout.fragment_user_name_password, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentUserNamePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserNamePasswordBinding>inflateInternal(inflater, R.layout.fragment_user_name_password, null, false, component);
  }

  public static FragmentUserNamePasswordBinding bind(@NonNull View view) {
    // Delegates to the two-argument bind with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserNamePasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's id along with the view, so the view should come from
    // fragment_user_name_password.
    return (FragmentUserNamePasswordBinding)bind(component, view, R.layout.fragment_user_name_password);
  }
}
