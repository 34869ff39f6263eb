/*
 * Holds the views of the activity_super_hearts_shop layout, built the same way as
 * ActivityShopBinding: one public final field per view id, a protected constructor that only
 * stores the views, and static inflate and bind methods. Every inflate overload ends in
 * ViewDataBinding.inflateInternal, and every bind overload ends in ViewDataBinding.bind, both with
 * R.layout.activity_super_hearts_shop. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Unlike ActivityShopBinding, it has buttonShop in place of
 * HelloUlimitedButton and lacks backSubcription, subscribeButton and the three TextBottom views,
 * so code shared by both screens cannot use those fields.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import net.lanrenia.hello.R;

/**
 * The only supertype it shares with ActivityShopBinding is ViewDataBinding, so one type cannot be
 * passed where the other is expected, even though most field names match.
 */
public abstract class ActivitySuperHeartsShopBinding extends ViewDataBinding {
  @NonNull
  public final Button back;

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
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView months12TextView;

  @NonNull
  public final TextView months1TextView;

  @NonNull
  public final TextView months6TextView;

  @NonNull
  public final ConstraintLayout mounths1;

  @NonNull
  public final ConstraintLayout mounths12;

  @NonNull
  public final TextView mounths12perMounth;

  @NonNull
  public final TextView mounths1perMounth;

  @NonNull
  public final TextView mounths1textView;

  @NonNull
  public final TextView mounths1textView10;

  /**
   * Typed as a plain View rather than a TextView, so setting text on it needs a cast first.
   */
  @NonNull
  public final View mounths1textView11;

  @NonNull
  public final ConstraintLayout mounths6;

  @NonNull
  public final TextView mounths6perMounth;

  @NonNull
  public final TextView mounths6textView;

  @NonNull
  public final TextView mounths6textView10;

  @NonNull
  public final TextView mounths6textView11;

  @NonNull
  public final TextView munths12textView;

  @NonNull
  public final TextView or;

  @NonNull
  public final ConstraintLayout subscriptionShop;

  @NonNull
  public final ConstraintLayout superHeartShop;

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
  public final TextView text;

  @NonNull
  public final TextView textDescriptionBuy;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView2000;

  @NonNull
  public final TextView textView300;

  @NonNull
  public final TextView textView600;

  @NonNull
  public final TextView textviewsuper;

  @NonNull
  public final TextView textviewsuper2000;

  @NonNull
  public final TextView textviewsuper600;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView twoWeeksFree;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Parameters follow the order in which the fields are declared; a subclass must keep that order,
   * because swapping two same-typed views compiles without complaint.
   */
  protected ActivitySuperHeartsShopBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button back, Button buttonShop, DotsIndicator dotsIndicator,
      ImageView imageView6, ImageView imageView8, ImageView imageView9, LinearLayout itemsRelative,
      ConstraintLayout mainLayout, TextView months12TextView, TextView months1TextView,
      TextView months6TextView, ConstraintLayout mounths1, ConstraintLayout mounths12,
      TextView mounths12perMounth, TextView mounths1perMounth, TextView mounths1textView,
      TextView mounths1textView10, View mounths1textView11, ConstraintLayout mounths6,
      TextView mounths6perMounth, TextView mounths6textView, TextView mounths6textView10,
      TextView mounths6textView11, TextView munths12textView, TextView or,
      ConstraintLayout subscriptionShop, ConstraintLayout superHeartShop,
      ConstraintLayout superhearts2000, TextView superhearts2000price,
      ConstraintLayout superhearts300, TextView superhearts300price,
      ConstraintLayout superhearts600, TextView superhearts600price, TextView text,
      TextView textDescriptionBuy, TextView textView10, TextView textView11, TextView textView17,
      TextView textView2000, TextView textView300, TextView textView600, TextView textviewsuper,
      TextView textviewsuper2000, TextView textviewsuper600, TextView title, TextView twoWeeksFree,
      ViewPager2 viewPager2) {
    // The base class receives the binding component, the root view and the count of observed local
    // fields before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.buttonShop = buttonShop;
    this.dotsIndicator = dotsIndicator;
    this.imageView6 = imageView6;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.itemsRelative = itemsRelative;
    this.mainLayout = mainLayout;
    this.months12TextView = months12TextView;
    this.months1TextView = months1TextView;
    this.months6TextView = months6TextView;
    this.mounths1 = mounths1;
    this.mounths12 = mounths12;
    this.mounths12perMounth = mounths12perMounth;
    this.mounths1perMounth = mounths1perMounth;
    this.mounths1textView = mounths1textView;
    this.mounths1textView10 = mounths1textView10;
    this.mounths1textView11 = mounths1textView11;
    this.mounths6 = mounths6;
    this.mounths6perMounth = mounths6perMounth;
    this.mounths6textView = mounths6textView;
    this.mounths6textView10 = mounths6textView10;
    this.mounths6textView11 = mounths6textView11;
    this.munths12textView = munths12textView;
    this.or = or;
    this.subscriptionShop = subscriptionShop;
    this.superHeartShop = superHeartShop;
    this.superhearts2000 = superhearts2000;
    this.superhearts2000price = superhearts2000price;
    this.superhearts300 = superhearts300;
    this.superhearts300price = superhearts300price;
    this.superhearts600 = superhearts600;
    this.superhearts600price = superhearts600price;
    this.text = text;
    this.textDescriptionBuy = textDescriptionBuy;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView17 = textView17;
    this.textView2000 = textView2000;
    this.textView300 = textView300;
    this.textView600 = textView600;
    this.textviewsuper = textviewsuper;
    this.textviewsuper2000 = textviewsuper2000;
    this.textviewsuper600 = textviewsuper600;
    this.title = title;
    this.twoWeeksFree = twoWeeksFree;
    this.viewPager2 = viewPager2;
  }

  /**
   * Inflates without a parent by going through the two-argument overload, which passes a null root
   * and attachToRoot false.
   */
  @NonNull
  public static ActivitySuperHeartsShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a parent lets the inflater use its LayoutParams, and with attachToRoot true the
   * inflater also adds the new views to root.
   */
  @NonNull
  public static ActivitySuperHeartsShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path with a parent ends here; inflateInternal inflates
   * R.layout.activity_super_hearts_shop and returns the binding, and the explicit type argument
   * fixes the return type.
   */
  @Deprecated
  @NonNull
  public static ActivitySuperHeartsShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySuperHeartsShopBinding>inflateInternal(inflater, R.layout.activity_super_hearts_shop, root, attachToRoot, component);
  }

  /**
   * Behaves like the four-argument form with root null and attachToRoot false, which is the form
   * the one-argument inflate ends in.
   */
  @Deprecated
  @NonNull
  public static ActivitySuperHeartsShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySuperHeartsShopBinding>inflateInternal(inflater, R.layout.activity_super_hearts_shop, null, false, component);
  }

  /**
   * Attaches a binding to a view tree that was already inflated, using the default component.
   */
  public static ActivitySuperHeartsShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is only valid when the view was inflated from activity_super_hearts_shop, since
   * ViewDataBinding.bind picks the binding class from the layout id passed here.
   */
  @Deprecated
  public static ActivitySuperHeartsShopBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySuperHeartsShopBinding)bind(component, view, R.layout.activity_super_hearts_shop);
  }
}
