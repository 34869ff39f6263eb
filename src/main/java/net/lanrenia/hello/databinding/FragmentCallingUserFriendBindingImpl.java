/*
 * Concrete binding for the friend-calling screen. mapBindings fills an 11-slot array, and the
 * private constructor casts each slot into its parent's fields. No variables are declared, so the
 * remaining methods just set and clear one dirty flag.
 */
package net.lanrenia.hello.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.lanrenia.hello.R;

public class FragmentCallingUserFriendBindingImpl extends FragmentCallingUserFriendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root ringingRelativeLayout, is left out, and slots 1 to 10 come from these
        // ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_image_view, 1);
        sViewsWithIds.put(R.id.rotateImage, 2);
        sViewsWithIds.put(R.id.rotateImage2, 3);
        sViewsWithIds.put(R.id.rotateImage3, 4);
        sViewsWithIds.put(R.id.rotateImage4, 5);
        sViewsWithIds.put(R.id.stop_call_button, 6);
        sViewsWithIds.put(R.id.end_call_image_view, 7);
        sViewsWithIds.put(R.id.phoneImageView, 8);
        sViewsWithIds.put(R.id.ringingTextView, 9);
        sViewsWithIds.put(R.id.usernameTextView, 10);
    }

    public FragmentCallingUserFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is slot 0 plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCallingUserFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, so endCallImageView comes first from slot 7;
        // the 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        // Clearing the root's tag and then calling setRootTag leaves this binding attached to
        // root.
        this.ringingRelativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag starts at all ones from the field initializer, and from here on only
                // bit 0 is ever set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means executeBindings has not yet run since the last invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so any id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all this does; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
