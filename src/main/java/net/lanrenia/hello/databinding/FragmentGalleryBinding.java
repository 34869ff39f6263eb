/*
 * Gives typed access to the two tappable areas of the chat camera and gallery panel, and creates
 * bindings for that layout. inflate builds a new view tree from the resource. bind wraps an
 * existing tree. Every path ends in the concrete subclass, which passes the two RelativeLayouts
 * from its slot array into this constructor in the order they are declared.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.lanrenia.hello.R;

/**
 * Data binding base for the chat camera/gallery picker panel (layout fragment_gallery).
 */
public abstract class FragmentGalleryBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout relativeCamera;

  @NonNull
  public final RelativeLayout relativegallery;

  /**
   * The parameter order must match the slot casts in the Impl constructor.
   */
  protected FragmentGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout relativeCamera, RelativeLayout relativegallery) {
    // The subclass passes 0 observed fields, since the layout binds no data.
    super(_bindingComponent, _root, _localFieldCount);
    // The two final fields are set once, so a binding keeps these views for its whole life.
    this.relativeCamera = relativeCamera;
    this.relativegallery = relativegallery;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root. With false and a non-null root, only
    // root's layout parameters are used.
    return ViewDataBinding.<FragmentGalleryBinding>inflateInternal(inflater, R.layout.fragment_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Leaves the inflated tree detached, so the caller must add it to a parent.
    return ViewDataBinding.<FragmentGalleryBinding>inflateInternal(inflater, R.layout.fragment_gallery, null, false, component);
  }

  public static FragmentGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from fragment_gallery for the cast to hold.
    return (FragmentGalleryBinding)bind(component, view, R.layout.fragment_gallery);
  }
}
