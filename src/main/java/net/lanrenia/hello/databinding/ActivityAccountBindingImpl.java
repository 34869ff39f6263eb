/*
 * Concrete binding for activity_account. It gathers the layout's views into a 29-slot array keyed
 * by a static id table, casts each slot into the superclass constructor, tags the root and marks
 * itself dirty. It also holds the HelloUserPreferences variable, which setVariable routes by id to
 * the setter. No expressions are bound, so a rebind only clears mDirtyFlags. mDirtyFlags is the
 * one piece of mutable state and is accessed under the instance lock.
 */
package net.lanrenia.hello.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityAccountBindingImpl extends ActivityAccountBinding  {

    /**
     * There are no included layouts, so no nested bindings are created.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to array slots, starting at 1 because slot 0 holds the root ScrollView. A
        // new view entry needs its own slot and a larger slot count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(net.lanrenia.hello.R.id.usernametext_textView, 1);
        sViewsWithIds.put(net.lanrenia.hello.R.id.imageViewback, 2);
        sViewsWithIds.put(net.lanrenia.hello.R.id.change_password_layout, 3);
        sViewsWithIds.put(net.lanrenia.hello.R.id.profile_icon, 4);
        sViewsWithIds.put(net.lanrenia.hello.R.id.username, 5);
        sViewsWithIds.put(net.lanrenia.hello.R.id.username_textview, 6);
        sViewsWithIds.put(net.lanrenia.hello.R.id.email_layout, 7);
        sViewsWithIds.put(net.lanrenia.hello.R.id.email_icon, 8);
        sViewsWithIds.put(net.lanrenia.hello.R.id.email, 9);
        sViewsWithIds.put(net.lanrenia.hello.R.id.email_textview, 10);
        sViewsWithIds.put(net.lanrenia.hello.R.id.location_layout, 11);
        sViewsWithIds.put(net.lanrenia.hello.R.id.location_icon, 12);
        sViewsWithIds.put(net.lanrenia.hello.R.id.location, 13);
        sViewsWithIds.put(net.lanrenia.hello.R.id.location_textview, 14);
        sViewsWithIds.put(net.lanrenia.hello.R.id.birthday_layout, 15);
        sViewsWithIds.put(net.lanrenia.hello.R.id.birthday_icon, 16);
        sViewsWithIds.put(net.lanrenia.hello.R.id.birthday, 17);
        sViewsWithIds.put(net.lanrenia.hello.R.id.birthday_textview, 18);
        sViewsWithIds.put(net.lanrenia.hello.R.id.password_layout, 19);
        sViewsWithIds.put(net.lanrenia.hello.R.id.password_icon, 20);
        sViewsWithIds.put(net.lanrenia.hello.R.id.report_layout, 21);
        sViewsWithIds.put(net.lanrenia.hello.R.id.report_icon, 22);
        sViewsWithIds.put(net.lanrenia.hello.R.id.reload_layout, 23);
        sViewsWithIds.put(net.lanrenia.hello.R.id.reload_icon, 24);
        sViewsWithIds.put(net.lanrenia.hello.R.id.log_out_layout, 25);
        sViewsWithIds.put(net.lanrenia.hello.R.id.bitmojihide_icon, 26);
        sViewsWithIds.put(net.lanrenia.hello.R.id.deleteAccountLayout, 27);
        sViewsWithIds.put(net.lanrenia.hello.R.id.imgDeleteAccount, 28);
    }

    public ActivityAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 29 slots: the root at 0 and the 28 ids above. mapBindings fills each slot
        // with the view it finds, and a missing view leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the superclass argument order. For example, slot 17 becomes birthday,
        // the first argument, and slot 0 becomes profileLayout. A local field count of 0 means no
        // observables are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the root's tag before setRootTag stores this binding on the root, which lets
        // DataBindingUtil.getBinding return this binding for that view.
        profileLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is non-zero, so hasPendingBindings reports true until executeBindings resets
                // the flags to 0.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it inline.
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
        // Only id 2 is accepted. Its value is cast to HelloUserPreferences, so a value of another
        // type throws ClassCastException. Any other id returns false and changes nothing.
        if (2 == variableId) {
            setHelloUserPreferences((net.lanrenia.hello.models.preferences.HelloUserPreferences) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHelloUserPreferences(@Nullable net.lanrenia.hello.models.preferences.HelloUserPreferences HelloUserPreferences) {
        // Only stores the value. No dirty bit is set and no rebind or property-change notification
        // is sent.
        this.mHelloUserPreferences = HelloUserPreferences;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views. Executing only clears the pending flags.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
