/*
 * Gives typed access to the five views of the sign-up birthday and gender step, and creates
 * bindings for that layout. inflate creates a new view tree from the resource. bind wraps one that
 * already exists. Both paths reach the concrete subclass, whose constructor hands in the two
 * choice buttons, the next button, the back image and the birthday field for these final fields.
 * The shorter overloads only supply the default component.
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
 * Data binding base for the sign-up birthday and gender step (layout fragment_gender).
 */
public abstract class FragmentGenderBinding extends ViewDataBinding {
  @NonNull
  public final Button femaleButton;

  @NonNull
  public final ImageView imageViewback;

  @NonNull
  public final Button maleButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final EditText userBirthdayEditText;

  /**
   * The parameter order must match the slot casts in the Impl constructor.
   */
  protected FragmentGenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button femaleButton, ImageView imageViewback, Button maleButton, Button nextButton,
      EditText userBirthdayEditText) {
    // The subclass passes 0 observed fields, because the layout binds no data.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is assigned once. The fields are final, so the binding never points at other
    // views.
    this.femaleButton = femaleButton;
    this.imageViewback = imageViewback;
    this.maleButton = maleButton;
    this.nextButton = nextButton;
    this.userBirthdayEditText = userBirthdayEditText;
  }

  @NonNull
  public static FragmentGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only lends layout parameters. With true, the
    // inflated tree is attached to root.
    return ViewDataBinding.<FragmentGenderBinding>inflateInternal(inflater, R.layout.fragment_gender, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root must be attached by the caller.
    return ViewDataBinding.<FragmentGenderBinding>inflateInternal(inflater, R.layout.fragment_gender, null, false, component);
  }

  public static FragmentGenderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGenderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a tree inflated from fragment_gender.
    return (FragmentGenderBinding)bind(component, view, R.layout.fragment_gender);
  }
}
