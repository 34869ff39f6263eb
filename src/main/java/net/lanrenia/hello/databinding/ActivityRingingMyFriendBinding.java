/*
 * Binds the activity_ringing_my_friend layout, whose only referenced view is a FrameLayout stored
 * as callContainerFragment. The static inflate and bind overloads fill in the default binding
 * component and defer to ViewDataBinding, which produces the concrete subclass.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.lanrenia.hello.R;

public abstract class ActivityRingingMyFriendBinding extends ViewDataBinding {
  /**
   * Per the subclass this is the layout's root view itself, taken from slot 0.
   */
  @NonNull
  public final FrameLayout callContainerFragment;

  protected ActivityRingingMyFriendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout callContainerFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callContainerFragment = callContainerFragment;
  }

  @NonNull
  public static ActivityRingingMyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRingingMyFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view that the caller attaches.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRingingMyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_ringing_my_friend and binds it in one step.
    return ViewDataBinding.<ActivityRingingMyFriendBinding>inflateInternal(inflater, R.layout.activity_ringing_my_friend, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityRingingMyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRingingMyFriendBinding>inflateInternal(inflater, R.layout.activity_ringing_my_friend, null, false, component);
  }

  /**
   * Adopts an already-inflated view of this layout, using the default component.
   */
  public static ActivityRingingMyFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRingingMyFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_ringing_my_friend.
    return (ActivityRingingMyFriendBinding)bind(component, view, R.layout.activity_ringing_my_friend);
  }
}
