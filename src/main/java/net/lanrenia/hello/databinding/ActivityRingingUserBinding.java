/*
 * Uses plain view binding rather than data binding. inflate loads activity_ringing_user and bind
 * wraps its root. That root is itself the FrameLayout exposed as callContainerFragment, so
 * getRoot() and the field return the same view.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.lanrenia.hello.R;

public final class ActivityRingingUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout callContainerFragment;

  private ActivityRingingUserBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout callContainerFragment) {
    this.rootView = rootView;
    this.callContainerFragment = callContainerFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRingingUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRingingUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout params still come from parent, then adds the view by
    // hand. parent must be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_ringing_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRingingUserBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException naming rootView, even though the parameter is marked @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a FrameLayout.
    FrameLayout callContainerFragment = (FrameLayout) rootView;

    return new ActivityRingingUserBinding((FrameLayout) rootView, callContainerFragment);
  }
}
