/*
 * Concrete binding for activity_shop. A static table maps each view id in the layout to a slot
 * number, mapBindings walks the root's view tree into an array of 52 slots, and the private
 * constructor casts those slots to their view types and passes them to ActivityShopBinding. The
 * layout has no variables and no observed fields, so the only state is the long mDirtyFlags:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero. Every access to the flag is synchronized on the instance.
 */
package net.lanrenia.hello.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.lanrenia.hello.R;

public class ActivityShopBindingImpl extends ActivityShopBinding {
  /**
   * Left null, so mapBindings has no included layouts to resolve.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps R.id values to slots 1 through 51, leaving slot 0 for the root, which is why
    // mapBindings is asked for 52 slots; for example R.id.back goes to slot 22, which the
    // constructor casts to Button for the back field.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.super_heart_shop, 1);
    sViewsWithIds.put(R.id.superhearts600, 2);
    sViewsWithIds.put(R.id.imageView6, 3);
    sViewsWithIds.put(R.id.textView600, 4);
    sViewsWithIds.put(R.id.textviewsuper600, 5);
    sViewsWithIds.put(R.id.superhearts600price, 6);
    sViewsWithIds.put(R.id.title, 7);
    sViewsWithIds.put(R.id.text, 8);
    sViewsWithIds.put(R.id.superhearts300, 9);
    sViewsWithIds.put(R.id.imageView9, 10);
    sViewsWithIds.put(R.id.textView300, 11);
    sViewsWithIds.put(R.id.textviewsuper, 12);
    sViewsWithIds.put(R.id.superhearts300price, 13);
    sViewsWithIds.put(R.id.superhearts2000, 14);
    sViewsWithIds.put(R.id.textView17, 15);
    sViewsWithIds.put(R.id.imageView8, 16);
    sViewsWithIds.put(R.id.textView2000, 17);
    sViewsWithIds.put(R.id.textviewsuper2000, 18);
    sViewsWithIds.put(R.id.superhearts2000price, 19);
    sViewsWithIds.put(R.id.or, 20);
    sViewsWithIds.put(R.id.HelloUlimitedButton, 21);
    sViewsWithIds.put(R.id.back, 22);
    sViewsWithIds.put(R.id.subscriptionShop, 23);
    sViewsWithIds.put(R.id.text_description_buy, 24);
    sViewsWithIds.put(R.id.two_weeks_free, 25);
    sViewsWithIds.put(R.id.itemsRelative, 26);
    sViewsWithIds.put(R.id.mounths12, 27);
    sViewsWithIds.put(R.id.munths12textView, 28);
    sViewsWithIds.put(R.id.textView10, 29);
    sViewsWithIds.put(R.id.mounths12perMounth, 30);
    sViewsWithIds.put(R.id.textView11, 31);
    sViewsWithIds.put(R.id.months12TextView, 32);
    sViewsWithIds.put(R.id.months12TextBottom, 33);
    sViewsWithIds.put(R.id.mounths6, 34);
    sViewsWithIds.put(R.id.mounths6textView, 35);
    sViewsWithIds.put(R.id.mounths6textView10, 36);
    sViewsWithIds.put(R.id.mounths6perMounth, 37);
    sViewsWithIds.put(R.id.mounths6textView11, 38);
    sViewsWithIds.put(R.id.months6TextView, 39);
    sViewsWithIds.put(R.id.months6TextBottom, 40);
    sViewsWithIds.put(R.id.mounths1, 41);
    sViewsWithIds.put(R.id.mounths1textView, 42);
    sViewsWithIds.put(R.id.mounths1textView10, 43);
    sViewsWithIds.put(R.id.mounths1perMounth, 44);
    sViewsWithIds.put(R.id.mounths1textView11, 45);
    sViewsWithIds.put(R.id.months1TextView, 46);
    sViewsWithIds.put(R.id.months1TextBottom, 47);
    sViewsWithIds.put(R.id.view_pager2, 48);
    sViewsWithIds.put(R.id.dots_indicator, 49);
    sViewsWithIds.put(R.id.subscribe_button, 50);
    sViewsWithIds.put(R.id.back_subcription, 51);
  }

  /**
   * mapBindings must fill the Object[] from the root's view tree before the private constructor
   * can cast its slots, so it runs here as an argument.
   */
  public ActivityShopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
  }
  /**
   * Arguments follow the parent constructor's parameter order, not slot order; bindings[21] comes
   * first because HelloUlimitedButton is the parent's first view parameter, and
   * R.id.HelloUlimitedButton maps to 21.
   */
  private ActivityShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 matches onFieldChange, which ignores every change.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[21]
        , (android.widget.Button) bindings[22]
        , (android.widget.Button) bindings[51]
        , (com.tbuonomo.viewpagerdotsindicator.DotsIndicator) bindings[49]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[26]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[47]
        , (android.widget.TextView) bindings[46]
        , (android.widget.TextView) bindings[40]
        , (android.widget.TextView) bindings[39]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[44]
        , (android.widget.TextView) bindings[42]
        , (android.widget.TextView) bindings[43]
        , (android.view.View) bindings[45]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
        , (android.widget.TextView) bindings[37]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[36]
        , (android.widget.TextView) bindings[38]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[20]
        , (android.widget.Button) bindings[50]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (android.widget.TextView) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (android.widget.TextView) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[25]
        , (androidx.viewpager2.widget.ViewPager2) bindings[48]
        );
    // Clears the tag on the root layout once the views have been mapped.
    this.mainLayout.setTag(null);
    // Stores this binding on the root view, so a later bind call on the same view can find it.
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so executeBindings runs once after
    // construction.
    invalidateAll();
  }

  /**
   * Sets the flag to 0x1 instead of OR-ing bits in, because there is only one state to mark dirty.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Runs outside the synchronized block, so the lock is not held while the rebind is scheduled.
    requestRebind();
  }

  /**
   * Returns true from construction until executeBindings has reset the flag to 0.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns true for any variableId and stores nothing, since the layout declares no variables.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  /**
   * Returns false for any change, so nothing observed here ever triggers a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Only resets the dirty flag: there are no binding expressions, so no view is updated here.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
