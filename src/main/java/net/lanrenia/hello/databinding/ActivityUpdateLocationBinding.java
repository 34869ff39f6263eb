/*
 * Gives typed access to the four views of the update-location layout and creates bindings for it.
 * The inflate overloads turn the layout resource into a view tree. The bind overloads attach a
 * binding to a tree that already exists. Both paths end in the concrete subclass, whose
 * constructor hands in the view references these final fields keep. The shorter overloads only add
 * the default binding component before delegating to the longer ones.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.lanrenia.hello.R;

/**
 * Data binding base for the update-location screen (layout activity_update_location).
 */
public abstract class ActivityUpdateLocationBinding extends ViewDataBinding {
  @NonNull
  public final EditText cityEditText;

  @NonNull
  public final EditText countryEditText;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final ConstraintLayout mainConstraint;

  /**
   * The parameter order must match the slot casts in the Impl constructor.
   */
  protected ActivityUpdateLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText cityEditText, EditText countryEditText, Button loginButton,
      ConstraintLayout mainConstraint) {
    // The base class records the root and the number of observed local fields. The subclass passes
    // 0 here because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view field is assigned once and is final, so a binding never switches to other views
    // after construction.
    this.cityEditText = cityEditText;
    this.countryEditText = countryEditText;
    this.loginButton = loginButton;
    this.mainConstraint = mainConstraint;
  }

  @NonNull
  public static ActivityUpdateLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only lends its layout parameters. With
    // true, the inflated tree is also added to root.
    return ViewDataBinding.<ActivityUpdateLocationBinding>inflateInternal(inflater, R.layout.activity_update_location, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached tree, which the caller must add to a
    // parent itself.
    return ViewDataBinding.<ActivityUpdateLocationBinding>inflateInternal(inflater, R.layout.activity_update_location, null, false, component);
  }

  public static ActivityUpdateLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from this layout. The cast assumes the returned
    // binding was built for the activity_update_location id.
    return (ActivityUpdateLocationBinding)bind(component, view, R.layout.activity_update_location);
  }
}
