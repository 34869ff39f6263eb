/*
 * Declares typed handles for the gender filter layout: the root ConstraintLayout, two LinearLayout
 * choices with their labels, and the all-genders text, along with the static inflate and bind
 * routes. Every route gives R.layout.activity_gender_filter to ViewDataBinding. The concrete
 * subclass fills all six fields, the root among them, through the protected constructor. Unlike
 * the other screens, the root is public here as mainConstraint.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.lanrenia.hello.R;

/**
 * Data binding base for the gender filter screen (layout activity_gender_filter).
 */
public abstract class ActivityGenderFilterBinding extends ViewDataBinding {
  /**
   * Never null after construction. Taken from slot 5, the last view with an id.
   */
  @NonNull
  public final TextView allgenders;

  /**
   * Never null after construction. Slot 3.
   */
  @NonNull
  public final LinearLayout buttonMale;

  /**
   * Never null after construction. Slot 1, the first view with an id.
   */
  @NonNull
  public final LinearLayout buttonfemale;

  /**
   * The layout's root view, taken from slot 0, so getRoot() and this field refer to the same view.
   */
  @NonNull
  public final ConstraintLayout mainConstraint;

  /**
   * Never null after construction. Slot 2.
   */
  @NonNull
  public final TextView textviewFemale;

  /**
   * Never null after construction. Slot 4.
   */
  @NonNull
  public final TextView textviewMale;

  /**
   * The parameter order must match the slot casts in the Impl constructor.
   */
  protected ActivityGenderFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allgenders, LinearLayout buttonMale, LinearLayout buttonfemale,
      ConstraintLayout mainConstraint, TextView textviewFemale, TextView textviewMale) {
    // Parameters come in name order. The subclass therefore reorders slots to fit: 5, 3, 1, 0, 2,
    // 4.
    super(_bindingComponent, _root, _localFieldCount);
    this.allgenders = allgenders;
    this.buttonMale = buttonMale;
    this.buttonfemale = buttonfemale;
    this.mainConstraint = mainConstraint;
    this.textviewFemale = textviewFemale;
    this.textviewMale = textviewMale;
  }

  @NonNull
  public static ActivityGenderFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent gives layout params, and attachToRoot decides whether the root is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGenderFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Where every inflate overload ends, with the layout id fixed.
    return ViewDataBinding.<ActivityGenderFilterBinding>inflateInternal(inflater, R.layout.activity_gender_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGenderFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached for the caller to place.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGenderFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to a null parent and attachToRoot false in the four-argument overload.
    return ViewDataBinding.<ActivityGenderFilterBinding>inflateInternal(inflater, R.layout.activity_gender_filter, null, false, component);
  }

  public static ActivityGenderFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGenderFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of an activity_gender_filter layout for the result to be this
    // type.
    return (ActivityGenderFilterBinding)bind(component, view, R.layout.activity_gender_filter);
  }
}
