/*
 * Concrete binding for fragment_shop2 that finds all of the layout's views once, at construction,
 * and hands them to the parent constructor. The static sViewsWithIds table gives each view id a
 * slot in the array that mapBindings fills by walking the root. The private constructor then casts
 * each slot to its field's type. No variables or observed fields are handled, so the binding cycle
 * only manages one dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reports whether it is set.
 */
package net.lanrenia.hello.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.lanrenia.hello.R;

public class FragmentShop2BindingImpl extends FragmentShop2Binding  {

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, which
        // mapBindings finds by its tag, and the 39 ids take slots 1 to 39. For example,
        // R.id.button_shop maps to 38, so the view with that id lands in bindings[38] and becomes
        // buttonShop.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayoutHeader, 1);
        sViewsWithIds.put(R.id.qrCode, 2);
        sViewsWithIds.put(R.id.profile_icon, 3);
        sViewsWithIds.put(R.id.textView5, 4);
        sViewsWithIds.put(R.id.nestedScrollView, 5);
        sViewsWithIds.put(R.id.recyclerview1, 6);
        sViewsWithIds.put(R.id.superhearts300, 7);
        sViewsWithIds.put(R.id.imageView9, 8);
        sViewsWithIds.put(R.id.textView300, 9);
        sViewsWithIds.put(R.id.textviewsuper, 10);
        sViewsWithIds.put(R.id.superhearts300price, 11);
        sViewsWithIds.put(R.id.superhearts600, 12);
        sViewsWithIds.put(R.id.imageView6, 13);
        sViewsWithIds.put(R.id.textView600, 14);
        sViewsWithIds.put(R.id.textviewsuper600, 15);
        sViewsWithIds.put(R.id.superhearts600price, 16);
        sViewsWithIds.put(R.id.superhearts2000, 17);
        sViewsWithIds.put(R.id.imageView8, 18);
        sViewsWithIds.put(R.id.textView2000, 19);
        sViewsWithIds.put(R.id.textviewsuper2000, 20);
        sViewsWithIds.put(R.id.superhearts2000price, 21);
        sViewsWithIds.put(R.id.relative, 22);
        sViewsWithIds.put(R.id.itemsRelative, 23);
        sViewsWithIds.put(R.id.monthLayout, 24);
        sViewsWithIds.put(R.id.mounths6textView, 25);
        sViewsWithIds.put(R.id.mounths6textView10, 26);
        sViewsWithIds.put(R.id.mounths6perMounth, 27);
        sViewsWithIds.put(R.id.mounthsDivider, 28);
        sViewsWithIds.put(R.id.monthTotal, 29);
        sViewsWithIds.put(R.id.weekLayout, 30);
        sViewsWithIds.put(R.id.mounths1textView, 31);
        sViewsWithIds.put(R.id.mounths1textView10, 32);
        sViewsWithIds.put(R.id.mounths1perMounth, 33);
        sViewsWithIds.put(R.id.mounths1textView11, 34);
        sViewsWithIds.put(R.id.months1TextView, 35);
        sViewsWithIds.put(R.id.view_pager2, 36);
        sViewsWithIds.put(R.id.dots_indicator, 37);
        sViewsWithIds.put(R.id.button_shop, 38);
        sViewsWithIds.put(R.id.text_description, 39);
    }

    public FragmentShop2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the array length: one root slot plus the 39 mapped ids. Lowering it below the
        // highest index in sViewsWithIds would make mapBindings write past the end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are passed in the order of the parent constructor's parameters, not in index order.
     * For example, bindings[0], the root ConstraintLayout, becomes mainLayout. If a view's type in
     * the layout changes, the matching cast throws ClassCastException here. The 0 means no
     * observable fields are tracked.
     */
    private FragmentShop2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[38]
            , (com.tbuonomo.viewpagerdotsindicator.DotsIndicator) bindings[37]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.view.View) bindings[34]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[28]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (androidx.viewpager2.widget.ViewPager2) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            );
        // mainLayout is the root. Its mapping tag is cleared before setRootTag stores this binding
        // on the root, so later lookups of the binding for this view find this instance.
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings is true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use, since there are no variables. The field itself
                // starts with all 64 bits set, so it already reads as dirty before the constructor
                // gets here.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule a pass that ends in executeBindings, instead of running
        // it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use when they write the
        // flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored; the method returns true for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists and a change never marks the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag. There are no binding expressions to evaluate, so the views
            // keep whatever state other code sets on them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
