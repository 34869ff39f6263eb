/*
 * Concrete binding for the calling screen. Its public constructor has mapBindings walk the
 * inflated tree into a 24-slot array, and the private one casts each slot to the field type its
 * parent expects. The layout declares no variables, so the rest only keeps a dirty flag, and
 * binding just clears it.
 */
package net.lanrenia.hello.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.lanrenia.hello.R;

public class FragmentCallingUserBindingImpl extends FragmentCallingUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers for views found by id. Slots 0 and 1, the root ConstraintLayout and the
        // header RelativeLayout, are absent, so mapBindings fills them from their binding tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        // profile_icon is the include's id, and its slot holds the include's root view, which is
        // wrapped in the constructor below.
        sViewsWithIds.put(R.id.profile_icon, 2);
        sViewsWithIds.put(R.id.imgClose, 3);
        sViewsWithIds.put(R.id.pulsator, 4);
        sViewsWithIds.put(R.id.linear, 5);
        sViewsWithIds.put(R.id.lav_actionBar, 6);
        sViewsWithIds.put(R.id.ringingTextView, 7);
        sViewsWithIds.put(R.id.txtCityCalling, 8);
        sViewsWithIds.put(R.id.stop_call_button, 9);
        sViewsWithIds.put(R.id.rotateImage, 10);
        sViewsWithIds.put(R.id.rotateImage2, 11);
        sViewsWithIds.put(R.id.rotateImage3, 12);
        sViewsWithIds.put(R.id.rotateImage4, 13);
        sViewsWithIds.put(R.id.rotateImage5, 14);
        sViewsWithIds.put(R.id.infoBehaviourLayout, 15);
        sViewsWithIds.put(R.id.connectingLayout, 16);
        sViewsWithIds.put(R.id.txtConnectingWith, 17);
        sViewsWithIds.put(R.id.txtFirstnName, 18);
        sViewsWithIds.put(R.id.imgInfo, 19);
        sViewsWithIds.put(R.id.txtBadBehaviour, 20);
        sViewsWithIds.put(R.id.infoLayout, 21);
        sViewsWithIds.put(R.id.imgInfoIcon, 22);
        sViewsWithIds.put(R.id.txtMessage, 23);
    }

    public FragmentCallingUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 equals the highest slot, 23, plus one, so adding a view to the map means raising this
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentCallingUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent constructor's order, which is alphabetical by field, not
        // slot order; for example connectingLayout comes first but sits in slot 16. The 0 is the
        // local field count, since no observables are tracked. The included layout gets its own
        // ProfileImageBinding, and if its slot is empty, null is passed.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[21]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (bindings[2] != null) ? ProfileImageBinding.bind((View) bindings[2]) : null
            , (pl.bclogic.pulsator4droid.library.PulsatorLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            );
        // Both tagged views have their tags cleared, and setRootTag then stores this binding on
        // root for later lookup.
        this.linearLayoutHeader.setTag(null);
        this.ringingRelativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value with the single bit this binding uses,
                // then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is accepted and ignored.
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
            // The only work here is marking the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
