/*
 * Gives typed access to the single RecyclerView of the chat emoji panel and creates bindings for
 * that layout. The inflate overloads create a new view tree from the layout resource. The bind
 * overloads wrap an existing tree. Every path reaches the concrete subclass, which passes the
 * RecyclerView from its slot array into the constructor here.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.lanrenia.hello.R;

/**
 * Data binding base for the chat emoji panel (layout fragment_emoji).
 */
public abstract class FragmentEmojiBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView emojiRecyclerView;

  /**
   * The parameter order must match the slot casts in the Impl constructor.
   */
  protected FragmentEmojiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView emojiRecyclerView) {
    // The subclass passes 0 observed fields, because the layout binds no data.
    super(_bindingComponent, _root, _localFieldCount);
    // Final, so the binding always refers to the RecyclerView it was built with.
    this.emojiRecyclerView = emojiRecyclerView;
  }

  @NonNull
  public static FragmentEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root. With false and a non-null root, root only lends
    // its layout parameters.
    return ViewDataBinding.<FragmentEmojiBinding>inflateInternal(inflater, R.layout.fragment_emoji, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Produces a detached tree. The caller adds the root view to a parent.
    return ViewDataBinding.<FragmentEmojiBinding>inflateInternal(inflater, R.layout.fragment_emoji, null, false, component);
  }

  public static FragmentEmojiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmojiBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from fragment_emoji for the cast to hold.
    return (FragmentEmojiBinding)bind(component, view, R.layout.fragment_emoji);
  }
}
