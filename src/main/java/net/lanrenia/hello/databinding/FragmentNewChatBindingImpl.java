/*
 * Turns the inflated new-chat fragment layout into typed view references. A static table gives
 * each view id a slot in a 20-entry array, which mapBindings fills from the view tree. The private
 * constructor then passes those slots to the superclass in that class's parameter order. The
 * layout has no variables or expressions, so the dirty-flag methods only record whether a rebind
 * pass is pending, and executeBindings has nothing to apply.
 */
package net.lanrenia.hello.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.lanrenia.hello.R;

public class FragmentNewChatBindingImpl extends FragmentNewChatBinding  {

    /**
     * Null because no layout is included through the tag mechanism. The profile image include is
     * found by id in slot 2 and bound on its own in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 and 1 are absent because those
     * two views are found by their binding tags, not by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profileImageLayout, 2);
        sViewsWithIds.put(R.id.imgVip, 3);
        sViewsWithIds.put(R.id.background_profile_icon, 4);
        sViewsWithIds.put(R.id.search_edit_text, 5);
        sViewsWithIds.put(R.id.friend_requests, 6);
        sViewsWithIds.put(R.id.text, 7);
        sViewsWithIds.put(R.id.textView_request, 8);
        sViewsWithIds.put(R.id.fading_edge_layout, 9);
        sViewsWithIds.put(R.id.layout_root, 10);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 11);
        sViewsWithIds.put(R.id.list_dialogs_chats, 12);
        sViewsWithIds.put(R.id.no_friend_found, 13);
        sViewsWithIds.put(R.id.textView8, 14);
        sViewsWithIds.put(R.id.constraintLayout, 15);
        sViewsWithIds.put(R.id.home_screen_button, 16);
        sViewsWithIds.put(R.id.super_offer_txt2, 17);
        sViewsWithIds.put(R.id.layout_chat_empty, 18);
        sViewsWithIds.put(R.id.progress_dialogs, 19);
    }

    public FragmentNewChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 20 must be at least one more than the highest slot used, which is 19 for
        // progress_dialogs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentNewChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; the first one, for
        // example, is slot 4, background_profile_icon. When slot 2 is null, the profile image
        // binding is passed as null.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.bosphere.fadingedgelayout.FadingEdgeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.Button) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ListView) bindings[12]
            , (com.vlonjatg.progressactivity.ProgressFrameLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , bindings[2] != null ? net.lanrenia.hello.databinding.ProfileImageBinding.bind((View) bindings[2]) : null
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the binding tags on the header (slot 1) and the root (slot 0) once mapBindings
        // has located them, leaving the views' tags free for other use.
        this.linearLayoutHeader.setTag(null);
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so hasPendingBindings reports true
        // until executeBindings has run.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all the pass does, since there are no variables to push into views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
