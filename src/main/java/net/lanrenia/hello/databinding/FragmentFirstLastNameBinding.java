/*
 * Gives typed access to the five views of the sign-up name step and creates bindings for that
 * layout. inflate creates a new view tree from the resource. bind wraps a tree that already
 * exists. Both end in the concrete subclass, whose constructor supplies the views stored in these
 * final fields. The overloads without a component fetch the default component and delegate to the
 * deprecated forms.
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
 * Data binding base for the sign-up name step (layout fragment_first_last_name).
 */
public abstract class FragmentFirstLastNameBinding extends ViewDataBinding {
  @NonNull
  public final TextView disclaimerTextView;

  @NonNull
  public final ImageView imageViewback;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final EditText userFirstName;

  @NonNull
  public final EditText userLastName;

  /**
   * The parameter order must match the slot casts in the Impl constructor.
   */
  protected FragmentFirstLastNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView disclaimerTextView, ImageView imageViewback,
      Button nextButton, EditText userFirstName, EditText userLastName) {
    // The subclass passes 0 observed fields, because nothing in this layout is bound to data.
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once. The fields are final, so callers always see the views this binding was built
    // with.
    this.disclaimerTextView = disclaimerTextView;
    this.imageViewback = imageViewback;
    this.nextButton = nextButton;
    this.userFirstName = userFirstName;
    this.userLastName = userLastName;
  }

  @NonNull
  public static FragmentFirstLastNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFirstLastNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only lends layout parameters. With true, the tree is
    // added to root.
    return ViewDataBinding.<FragmentFirstLastNameBinding>inflateInternal(inflater, R.layout.fragment_first_last_name, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFirstLastNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFirstLastNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root still has to be attached by the caller.
    return ViewDataBinding.<FragmentFirstLastNameBinding>inflateInternal(inflater, R.layout.fragment_first_last_name, null, false, component);
  }

  public static FragmentFirstLastNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFirstLastNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_first_last_name.
    return (FragmentFirstLastNameBinding)bind(component, view, R.layout.fragment_first_last_name);
  }
}
