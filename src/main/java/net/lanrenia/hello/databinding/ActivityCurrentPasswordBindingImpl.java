/*
 * Concrete binding for the current-password layout. Its static table puts six views in slots 1 to
 * 6, and mapBindings fills a 7-slot array whose slot 0 is the root RelativeLayout. The constructor
 * passes the slots to the abstract class and then requests the first rebind. The flag word is set
 * by invalidateAll and only cleared by executeBindings, since no view is written. The fragment
 * variable is stored without scheduling any rebind.
 */
package net.lanrenia.hello.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.lanrenia.hello.R;

public class ActivityCurrentPasswordBindingImpl extends ActivityCurrentPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is reserved for the root, so these IDs take slots 1 to 6.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 1);
        sViewsWithIds.put(R.id.usernametext_textView, 2);
        sViewsWithIds.put(R.id.imageViewback, 3);
        sViewsWithIds.put(R.id.textView, 4);
        sViewsWithIds.put(R.id.password, 5);
        sViewsWithIds.put(R.id.finish_button, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityCurrentPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the highest slot (6) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCurrentPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the abstract constructor's order; for example, finishButton comes
        // first, from slot 6.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Keeps the root from slot 0 and clears its plain tag before setRootTag links this binding
        // to the root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2; any nonzero value makes hasPendingBindings return
                // true.
                mDirtyFlags = 0x2L;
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
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all this method does; no view is updated.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ID 1 is accepted. Other IDs return false and change nothing, and a non-null value
        // of the wrong type throws ClassCastException.
        if (1 == variableId) {
            setFragment((net.lanrenia.hello.activities.passwordActivities.CurrentPasswordActicity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable net.lanrenia.hello.activities.passwordActivities.CurrentPasswordActicity Fragment) {
        // Stores the reference only; no flag is set and no rebind is requested.
        this.mFragment = Fragment;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
