/*
 * Concrete binding for fragment_home2 that fills the abstract parent's fields from one array of
 * views. The public constructor calls mapBindings, which walks the view tree once and places each
 * view into one of 22 slots, and the private constructor casts each slot to its field type,
 * wrapping included layouts in their own bindings. The layout declares no variables and watches no
 * observable fields, so the dirty-flag logic tracks only a single "rebind all" bit: invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it, each under
 * synchronized(this).
 */
package net.lanrenia.hello.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.lanrenia.hello.R;

public class FragmentHome2BindingImpl extends FragmentHome2Binding  {

    /**
     * A null IncludedLayouts means mapBindings builds no nested bindings itself; slots 3 to 6 hold
     * the raw include roots, which the private constructor then binds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view id to slot index for slots 3 to 21; slots 0 to 2 are missing here because
     * mapBindings fills them from the views' binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_pic, 3);
        sViewsWithIds.put(R.id.womenLayout, 4);
        sViewsWithIds.put(R.id.bothLayout, 5);
        sViewsWithIds.put(R.id.menLayout, 6);
        sViewsWithIds.put(R.id.history_icon, 7);
        sViewsWithIds.put(R.id.imgHello, 8);
        sViewsWithIds.put(R.id.imgVip, 9);
        sViewsWithIds.put(R.id.loged_in_as, 10);
        sViewsWithIds.put(R.id.name_tv, 11);
        sViewsWithIds.put(R.id.rotateImage, 12);
        sViewsWithIds.put(R.id.rotateImage2, 13);
        sViewsWithIds.put(R.id.rotateImage3, 14);
        sViewsWithIds.put(R.id.rotateImage4, 15);
        sViewsWithIds.put(R.id.callButton, 16);
        sViewsWithIds.put(R.id.callImageView, 17);
        sViewsWithIds.put(R.id.callTextView, 18);
        sViewsWithIds.put(R.id.imgVideoCall, 19);
        sViewsWithIds.put(R.id.bottomButtonsLayout, 20);
        sViewsWithIds.put(R.id.search_country, 21);
    }
    @NonNull
    private final android.widget.LinearLayout containerLayout;

    public FragmentHome2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the slot count for indices 0 to 21; for example R.id.search_country is put at 21
        // above, and the private constructor passes bindings[21] as searchCountry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentHome2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable objects are tracked. For an included layout, a
        // null slot gives a null field instead of calling bind on null.
        super(bindingComponent, root, 0
            , bindings[5] != null ? GenderLayoutItemBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.RelativeLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , bindings[6] != null ? GenderLayoutItemBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.TextView) bindings[11]
            , bindings[3] != null ? HomeProfileImageBinding.bind((android.view.View) bindings[3]) : null
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , bindings[4] != null ? GenderLayoutItemBinding.bind((android.view.View) bindings[4]) : null
            );
        // Clears the binding tags mapBindings used to find these views; only the tagged slots 0 to
        // 2 need this.
        this.genderButtonsLayout.setTag(null);
        this.mainLayout.setTag(null);
        // Slot 1 has no field in the parent class, so this class keeps it privately.
        this.containerLayout = (android.widget.LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        // Stores this binding on the root view so the data-binding library can later return it for
        // that root.
        setRootTag(root);
        // Runs after the field initializer that sets mDirtyFlags to all ones, and replaces it with
        // 0x1 so the first pass has exactly one pending bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and stores nothing, returning true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change notification never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, clearing the flags is the whole pass; afterwards
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
