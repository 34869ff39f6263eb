/*
 * Abstract data-binding base for the ad web view screen. It holds the header, the close icon, the
 * root container and the ObservableWebView, and offers static inflate and bind entry points. The
 * non-deprecated overloads fill in DataBindingUtil's default component and pass through to the
 * deprecated ones. Those inflate or bind against R.layout.fragment_ad_web_view and leave the
 * choice of concrete subclass to the library. The fields are final and set once by the
 * constructor, so a subclass must supply every view.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.lanrenia.hello.R;
import net.lanrenia.hello.fragments.ObservableWebView;

public abstract class FragmentAdWebViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomSheetHeader;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ObservableWebView webView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and it goes straight
   * to ViewDataBinding.
   */
  protected FragmentAdWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomSheetHeader, ImageView closeIcon, ConstraintLayout container,
      ObservableWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetHeader = bottomSheetHeader;
    this.closeIcon = closeIcon;
    this.container = container;
    this.webView = webView;
  }

  @NonNull
  public static FragmentAdWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAdWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAdWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAdWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is also added to root.
    return ViewDataBinding.<FragmentAdWebViewBinding>inflateInternal(inflater, R.layout.fragment_ad_web_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAdWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAdWebViewBinding>inflateInternal(inflater, R.layout.fragment_ad_web_view, null, false, component);
  }

  @Deprecated
  public static FragmentAdWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // bind(component, view, layoutId) is ViewDataBinding's lookup by layout id, and its result is
    // cast, so it must be a FragmentAdWebViewBinding for this layout.
    return (FragmentAdWebViewBinding)bind(component, view, R.layout.fragment_ad_web_view);
  }
}
