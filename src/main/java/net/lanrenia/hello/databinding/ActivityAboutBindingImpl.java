/*
 * Concrete binding for activity_about. It gathers the layout's views into an array indexed by a
 * static id table, casts each slot into the matching superclass argument, tags the root view and
 * marks itself dirty. No expressions or observable fields are bound, so a rebind only clears the
 * dirty flag. setVariable stores nothing. mDirtyFlags is the only mutable state and is accessed
 * under the instance lock.
 */
package net.lanrenia.hello.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityAboutBindingImpl extends ActivityAboutBinding  {

    /**
     * There are no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root view, so the
        // table starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(net.lanrenia.hello.R.id.usernametext_textView, 1);
        sViewsWithIds.put(net.lanrenia.hello.R.id.imageViewback, 2);
        sViewsWithIds.put(net.lanrenia.hello.R.id.change_password_layout, 3);
        sViewsWithIds.put(net.lanrenia.hello.R.id.profile_icon, 4);
        sViewsWithIds.put(net.lanrenia.hello.R.id.username, 5);
        sViewsWithIds.put(net.lanrenia.hello.R.id.username_textview, 6);
        sViewsWithIds.put(net.lanrenia.hello.R.id.help_center_layout, 7);
        sViewsWithIds.put(net.lanrenia.hello.R.id.email_icon, 8);
        sViewsWithIds.put(net.lanrenia.hello.R.id.feedback_layout, 9);
        sViewsWithIds.put(net.lanrenia.hello.R.id.location_icon, 10);
        sViewsWithIds.put(net.lanrenia.hello.R.id.terms_of_service, 11);
        sViewsWithIds.put(net.lanrenia.hello.R.id.password_icon, 12);
        sViewsWithIds.put(net.lanrenia.hello.R.id.privacy_policy, 13);
        sViewsWithIds.put(net.lanrenia.hello.R.id.report_icon, 14);
        sViewsWithIds.put(net.lanrenia.hello.R.id.reload_layout, 15);
        sViewsWithIds.put(net.lanrenia.hello.R.id.reload_icon, 16);
    }

    public ActivityAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 17 slots: the root at 0 plus the 16 ids in the table. mapBindings walks
        // the view tree and fills each slot with the view it finds; a slot stays null if its view
        // is absent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass expects, for example slot 0 becomes
        // profileLayout. If a view's type in the layout changes without this cast changing, a
        // ClassCastException is thrown here. A local field count of 0 means nothing observable is
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the root's tag before setRootTag stores this binding on the root, so
        // DataBindingUtil.getBinding can find it from that view.
        profileLayout.setTag(null);
        setRootTag(root);
        // Binding starts in the pending state so that the first scheduled pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending. requestRebind then schedules
                // executeBindings, which resets the value to 0.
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
        boolean variableSet = true;
            // Every id is reported as set, yet no value is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there are no change notifications to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views. Executing only clears the pending state.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
