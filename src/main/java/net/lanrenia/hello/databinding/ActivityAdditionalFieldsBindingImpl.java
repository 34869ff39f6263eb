/*
 * Binds the additional-fields sign-up layout to typed view references through the data-binding
 * library. A static table gives each view ID a slot, mapBindings fills a 16-slot array from the
 * inflated root, and the private constructor casts those slots into the superclass's view fields.
 * Pending work is tracked in one long flag word, guarded by this object's monitor. invalidateAll
 * sets that word and requests a rebind, while executeBindings only clears it, because nothing is
 * written to any view. The fragment variable can be stored through setVariable or setFragment, but
 * storing it does not schedule a rebind.
 */
package net.lanrenia.hello.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.lanrenia.hello.R;

public class ActivityAdditionalFieldsBindingImpl extends ActivityAdditionalFieldsBinding  {

    /**
     * Null tells mapBindings that this layout has no included sub-layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to array slots 1 to 15; slot 0 is kept for the root RelativeLayout, so
     * mapBindings needs 16 slots in all.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollview, 1);
        sViewsWithIds.put(R.id.textView2, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.textView3, 4);
        sViewsWithIds.put(R.id.last_name, 5);
        sViewsWithIds.put(R.id.textView1, 6);
        sViewsWithIds.put(R.id.user_name, 7);
        sViewsWithIds.put(R.id.textView, 8);
        sViewsWithIds.put(R.id.user_birthday_edit_text, 9);
        sViewsWithIds.put(R.id.select_gender, 10);
        sViewsWithIds.put(R.id.genderFragment, 11);
        sViewsWithIds.put(R.id.female_button, 12);
        sViewsWithIds.put(R.id.male_button, 13);
        sViewsWithIds.put(R.id.finish_button, 14);
        sViewsWithIds.put(R.id.imageViewback, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAdditionalFieldsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Looks up every view once and hands the filled array to the private constructor; 16 is
        // the highest slot (15) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityAdditionalFieldsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched. The arguments follow the superclass
        // constructor's parameter order, not slot order; for example, the first view passed is
        // slot 12 (female_button) and the second is slot 14 (finish_button).
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.EditText) bindings[5]
            , (android.widget.Button) bindings[13]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[7]
            );
        // The root sits in slot 0; its plain tag, used to identify it during mapBindings, is
        // cleared before setRootTag links this binding to the root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so every field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them; any nonzero value is what
                // hasPendingBindings reports.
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
            // Clearing is the only step, so hasPendingBindings returns false until invalidateAll
            // runs again.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 1 is accepted. Any other ID returns false and leaves mFragment as it
        // was; a non-null value of the wrong type for ID 1 throws ClassCastException at the cast,
        // and null clears the fragment.
        if (1 == variableId) {
            setFragment((net.lanrenia.hello.fragments.sign_up_fragments.EmailPasswordFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable net.lanrenia.hello.fragments.sign_up_fragments.EmailPasswordFragment Fragment) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mFragment = Fragment;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
