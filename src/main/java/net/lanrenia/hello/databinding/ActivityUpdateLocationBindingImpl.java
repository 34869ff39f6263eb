/*
 * Builds the concrete binding for the update-location layout. The public constructor gathers the
 * root and the id-bearing views into an array through mapBindings, and the private constructor
 * casts each slot into the parent's fields. The layout binds no expressions or variables, so the
 * dirty flags only record whether a pass is pending, and running that pass just clears them.
 */
package net.lanrenia.hello.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.lanrenia.hello.R;

/**
 * Slot 0 is the root ConstraintLayout; slots 1 to 3 are the views with ids, in layout order.
 */
public class ActivityUpdateLocationBindingImpl extends ActivityUpdateLocationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: country_edit_text gets slot 1 and city_edit_text gets slot 2. So the
        // constructor must pass bindings[2] as cityEditText and bindings[1] as countryEditText.
        // Renumbering these puts without changing the casts would swap the two fields.
        sViewsWithIds.put(R.id.country_edit_text, 1);
        sViewsWithIds.put(R.id.city_edit_text, 2);
        sViewsWithIds.put(R.id.login_button, 3);
    }

    public ActivityUpdateLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 covers slot 0 plus the three ids. Adding an id to the map needs this
        // count raised, or the slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityUpdateLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Removes the layout tag that mapBindings read to find slot 0. setRootTag then records
        // this binding on the root, so later lookups on that view return it.
        this.mainConstraint.setTag(null);
        setRootTag(root);
        // Leaves the binding marked dirty until the scheduled pass clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Field initializers run after super(...) returns. The all-ones start value of
                // mDirtyFlags is therefore overwritten here by 0x1 while the constructor is still
                // running.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the base class instead of running it now.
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
        boolean variableSet = true;
            // Reports every variable id as accepted while storing nothing, since the layout
            // declares no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count is 0), so there is never a change to
        // react to.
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
