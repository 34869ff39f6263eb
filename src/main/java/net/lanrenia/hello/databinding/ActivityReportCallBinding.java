/*
 * Exposes the views of the activity_report_call layout as final fields: four FrameLayouts, a
 * Guideline, the root ConstraintLayout and three TextViews. A screen can then use them without id
 * lookups. It declares no variables. The static inflate and bind methods go through
 * ViewDataBinding to build the concrete subclass, which hands the views to the constructor in
 * parameter order.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.lanrenia.hello.R;

public abstract class ActivityReportCallBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout blockTextView;

  @NonNull
  public final Guideline guidelineHorizontalt;

  @NonNull
  public final FrameLayout harasmentTextView;

  @NonNull
  public final FrameLayout inappropriateBehaviorTextView;

  /**
   * This is the layout's root view, taken from slot 0 by the subclass.
   */
  @NonNull
  public final ConstraintLayout mainConstraint;

  @NonNull
  public final FrameLayout otherTextView;

  /**
   * A TextView, while the sibling *TextView fields above are FrameLayouts, so go by the declared
   * type rather than the name.
   */
  @NonNull
  public final TextView racisthomophbicTextView;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView4;

  /**
   * Stores each view once in its final field. _localFieldCount is 0 from the subclass.
   */
  protected ActivityReportCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout blockTextView, Guideline guidelineHorizontalt, FrameLayout harasmentTextView,
      FrameLayout inappropriateBehaviorTextView, ConstraintLayout mainConstraint,
      FrameLayout otherTextView, TextView racisthomophbicTextView, TextView textView14,
      TextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockTextView = blockTextView;
    this.guidelineHorizontalt = guidelineHorizontalt;
    this.harasmentTextView = harasmentTextView;
    this.inappropriateBehaviorTextView = inappropriateBehaviorTextView;
    this.mainConstraint = mainConstraint;
    this.otherTextView = otherTextView;
    this.racisthomophbicTextView = racisthomophbicTextView;
    this.textView14 = textView14;
    this.textView4 = textView4;
  }

  @NonNull
  public static ActivityReportCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and attaches to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReportCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view that the caller must add to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReportCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_report_call and binds it in one step through ViewDataBinding.
    return ViewDataBinding.<ActivityReportCallBinding>inflateInternal(inflater, R.layout.activity_report_call, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityReportCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReportCallBinding>inflateInternal(inflater, R.layout.activity_report_call, null, false, component);
  }

  /**
   * Adopts a view that was already inflated from activity_report_call, using the default
   * component.
   */
  public static ActivityReportCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_report_call.
    return (ActivityReportCallBinding)bind(component, view, R.layout.activity_report_call);
  }
}
