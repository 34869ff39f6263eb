/*
 * Declares the typed handle for the fragment_shop2 layout. It holds forty final view fields, each
 * filled once by the protected constructor, plus static inflate and bind factories. The inflate
 * overloads build the views from R.layout.fragment_shop2 through ViewDataBinding.inflateInternal.
 * The bind overloads wrap a view tree that is already inflated. Each short overload passes
 * DataBindingUtil's default component to its longer, deprecated twin, so every path ends in one of
 * three base-class calls. Callers then read views straight from the fields instead of calling
 * findViewById.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import net.lanrenia.hello.R;

/**
 * Silences unchecked warnings for the whole class, which covers the generic inflateInternal calls
 * whose result type comes only from the explicit type argument.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentShop2Binding extends ViewDataBinding {
  @NonNull
  public final Button buttonShop;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final LinearLayout itemsRelative;

  @NonNull
  public final RelativeLayout linearLayoutHeader;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout monthLayout;

  @NonNull
  public final TextView monthTotal;

  @NonNull
  public final TextView months1TextView;

  @NonNull
  public final TextView mounths1perMounth;

  @NonNull
  public final TextView mounths1textView;

  @NonNull
  public final TextView mounths1textView10;

  /**
   * Typed as plain View rather than TextView, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View mounths1textView11;

  @NonNull
  public final TextView mounths6perMounth;

  @NonNull
  public final TextView mounths6textView;

  @NonNull
  public final TextView mounths6textView10;

  /**
   * Also a plain View, unlike the text fields around it.
   */
  @NonNull
  public final View mounthsDivider;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatImageView profileIcon;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final LinearLayout recyclerview1;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final ConstraintLayout superhearts2000;

  @NonNull
  public final TextView superhearts2000price;

  @NonNull
  public final ConstraintLayout superhearts300;

  @NonNull
  public final TextView superhearts300price;

  @NonNull
  public final ConstraintLayout superhearts600;

  @NonNull
  public final TextView superhearts600price;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textView2000;

  @NonNull
  public final TextView textView300;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView600;

  @NonNull
  public final TextView textviewsuper;

  @NonNull
  public final TextView textviewsuper2000;

  @NonNull
  public final TextView textviewsuper600;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final ConstraintLayout weekLayout;

  /**
   * The view arguments are stored in the fields of the same names, so a subclass must pass them in
   * exactly this order. _localFieldCount tells the base class how many observable fields to track,
   * and the subclass passes 0.
   */
  protected FragmentShop2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonShop, DotsIndicator dotsIndicator, ImageView imageView6, ImageView imageView8,
      ImageView imageView9, LinearLayout itemsRelative, RelativeLayout linearLayoutHeader,
      ConstraintLayout mainLayout, ConstraintLayout monthLayout, TextView monthTotal,
      TextView months1TextView, TextView mounths1perMounth, TextView mounths1textView,
      TextView mounths1textView10, View mounths1textView11, TextView mounths6perMounth,
      TextView mounths6textView, TextView mounths6textView10, View mounthsDivider,
      NestedScrollView nestedScrollView, AppCompatImageView profileIcon, ImageView qrCode,
      LinearLayout recyclerview1, RelativeLayout relative, ConstraintLayout superhearts2000,
      TextView superhearts2000price, ConstraintLayout superhearts300, TextView superhearts300price,
      ConstraintLayout superhearts600, TextView superhearts600price, TextView textDescription,
      TextView textView2000, TextView textView300, TextView textView5, TextView textView600,
      TextView textviewsuper, TextView textviewsuper2000, TextView textviewsuper600,
      ViewPager2 viewPager2, ConstraintLayout weekLayout) {
    // Must run first, because the base class keeps the component and the root view that later
    // binding calls rely on.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonShop = buttonShop;
    this.dotsIndicator = dotsIndicator;
    this.imageView6 = imageView6;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.itemsRelative = itemsRelative;
    this.linearLayoutHeader = linearLayoutHeader;
    this.mainLayout = mainLayout;
    this.monthLayout = monthLayout;
    this.monthTotal = monthTotal;
    this.months1TextView = months1TextView;
    this.mounths1perMounth = mounths1perMounth;
    this.mounths1textView = mounths1textView;
    this.mounths1textView10 = mounths1textView10;
    this.mounths1textView11 = mounths1textView11;
    this.mounths6perMounth = mounths6perMounth;
    this.mounths6textView = mounths6textView;
    this.mounths6textView10 = mounths6textView10;
    this.mounthsDivider = mounthsDivider;
    this.nestedScrollView = nestedScrollView;
    this.profileIcon = profileIcon;
    this.qrCode = qrCode;
    this.recyclerview1 = recyclerview1;
    this.relative = relative;
    this.superhearts2000 = superhearts2000;
    this.superhearts2000price = superhearts2000price;
    this.superhearts300 = superhearts300;
    this.superhearts300price = superhearts300price;
    this.superhearts600 = superhearts600;
    this.superhearts600price = superhearts600price;
    this.textDescription = textDescription;
    this.textView2000 = textView2000;
    this.textView300 = textView300;
    this.textView5 = textView5;
    this.textView600 = textView600;
    this.textviewsuper = textviewsuper;
    this.textviewsuper2000 = textviewsuper2000;
    this.textviewsuper600 = textviewsuper600;
    this.viewPager2 = viewPager2;
    this.weekLayout = weekLayout;
  }

  @NonNull
  public static FragmentShop2Binding inflate(@NonNull LayoutInflater inflater) {
    // The default component is whatever was set through DataBindingUtil.setDefaultComponent, and
    // null if nothing was set.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShop2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the result. Any parent-dependent layout params
    // on the layout's root element are therefore not resolved here, and the caller must add the
    // returned root to a container.
    return ViewDataBinding.<FragmentShop2Binding>inflateInternal(inflater, R.layout.fragment_shop2, null, false, component);
  }

  @NonNull
  public static FragmentShop2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same path as the overload above, but root supplies layout params for the inflated root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShop2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is also added to root, and the returned binding
    // still points at the inflated views.
    return ViewDataBinding.<FragmentShop2Binding>inflateInternal(inflater, R.layout.fragment_shop2, root, attachToRoot, component);
  }

  /**
   * For a view tree already inflated from fragment_shop2, for example one passed into a fragment's
   * onViewCreated.
   */
  public static FragmentShop2Binding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShop2Binding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind resolves the binding class registered for this layout id, so the view
    // must come from fragment_shop2 for the cast to hold.
    return (FragmentShop2Binding)bind(component, view, R.layout.fragment_shop2);
  }
}
