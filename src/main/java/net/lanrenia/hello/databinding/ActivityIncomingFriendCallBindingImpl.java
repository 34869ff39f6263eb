/*
 * Builds the concrete binding for the incoming friend call screen. A static table gives each
 * id-bearing view a slot, mapBindings walks the inflated tree once into a ten-entry array, and the
 * private constructor casts the slots into the base fields. No variables or expressions are bound,
 * so rebinding tracks a single dirty bit: invalidateAll sets it, hasPendingBindings reads it, and
 * executeBindings clears it, all under the instance lock.
 */
package net.lanrenia.hello.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.lanrenia.hello.R;

/**
 * Slot 0 is the root RelativeLayout; slots 1 to 9 are the views with ids, in layout order.
 */
public class ActivityIncomingFriendCallBindingImpl extends ActivityIncomingFriendCallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slot indexes into the bindings array. Any slot added
        // here must also be counted in the size given to mapBindings and cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rotateImage, 1);
        sViewsWithIds.put(R.id.rotateImage2, 2);
        sViewsWithIds.put(R.id.rotateImage3, 3);
        sViewsWithIds.put(R.id.rotateImage4, 4);
        sViewsWithIds.put(R.id.profile_image_view, 5);
        sViewsWithIds.put(R.id.usernameTextView, 6);
        sViewsWithIds.put(R.id.button_container, 7);
        sViewsWithIds.put(R.id.stop_call_button, 8);
        sViewsWithIds.put(R.id.accept_call_button, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityIncomingFriendCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is one slot for the root (slot 0) plus the nine ids in the table. sIncludes
        // is null because no layouts are included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityIncomingFriendCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of the matching base parameter. For example, slot 9
        // (accept_call_button) becomes acceptCallButton, the first view argument. A mismatch
        // throws ClassCastException, or quietly swaps two views that share a type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that mapping left on the root, freeing the root's tag.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later lookup of that view's binding finds
        // this instance.
        setRootTag(root);
        // Runs last, after every field is assigned and after the field initializer has set
        // mDirtyFlags to all ones. It narrows the pending state to the single bit 1 and requests a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the same lock that hasPendingBindings and executeBindings use to
                // read and clear the flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any variableId and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and this never reports a
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound by expression, so executing only clears the dirty flags.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
