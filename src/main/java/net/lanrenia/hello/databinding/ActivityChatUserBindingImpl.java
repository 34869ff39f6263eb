/*
 * Concrete binding for the chat screen, which has no binding variables and no expressions. Its
 * static table maps view IDs to slots, mapBindings fills a 24-slot array from the root, and the
 * constructor passes the slots to the abstract class's fields. Slot 0, the root, becomes
 * layoutChatContainer, so no separate root field is kept. The flag word follows the same pattern
 * of setting and clearing under this object's monitor, but executeBindings never touches a view.
 * setVariable reports every variable as set while storing nothing.
 */
package net.lanrenia.hello.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.lanrenia.hello.R;

public class ActivityChatUserBindingImpl extends ActivityChatUserBinding  {

    /**
     * Null means there are no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 23; slot 0 has no entry because it is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayoutHeader, 1);
        sViewsWithIds.put(R.id.imageViewback, 2);
        sViewsWithIds.put(R.id.send_heart_button, 3);
        sViewsWithIds.put(R.id.make_a_call_button, 4);
        sViewsWithIds.put(R.id.custom_action_bar_title, 5);
        sViewsWithIds.put(R.id.list_chat_messages, 6);
        sViewsWithIds.put(R.id.emojiImageView, 7);
        sViewsWithIds.put(R.id.progress_chat, 8);
        sViewsWithIds.put(R.id.layout_attachment_preview_container, 9);
        sViewsWithIds.put(R.id.divider_chat_attachments, 10);
        sViewsWithIds.put(R.id.adapter_view_attachment_preview, 11);
        sViewsWithIds.put(R.id.divider_chat, 12);
        sViewsWithIds.put(R.id.myCoordinatorLayout, 13);
        sViewsWithIds.put(R.id.layout_chat_send_container, 14);
        sViewsWithIds.put(R.id.relative_chat_send_container, 15);
        sViewsWithIds.put(R.id.edit_chat_message, 16);
        sViewsWithIds.put(R.id.button_chat_send, 17);
        sViewsWithIds.put(R.id.gif, 18);
        sViewsWithIds.put(R.id.gallery, 19);
        sViewsWithIds.put(R.id.my_view, 20);
        sViewsWithIds.put(R.id.add_relative_layout, 21);
        sViewsWithIds.put(R.id.web_view, 22);
        sViewsWithIds.put(R.id.close_tex_view, 23);
    }

    public ActivityChatUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the highest slot (23) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityChatUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the abstract constructor, not slot order; for example, bindings[11]
        // fills adapterViewAttachmentPreview first and bindings[21] fills addRelativeLayout
        // second, while bindings[0] goes to layoutChatContainer.
        super(bindingComponent, root, 0
            , (net.lanrenia.hello.chat.widget.AttachmentPreviewAdapterView) bindings[11]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[10]
            , (android.widget.EditText) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (se.emilsjolander.stickylistheaders.StickyListHeadersListView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[20]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.webkit.WebView) bindings[22]
            );
        // Clears the root's plain tag through the superclass field, because the root already has a
        // named field here.
        this.layoutChatContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The word is set to 0x1; any nonzero value counts as pending.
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
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, so hasPendingBindings is false afterwards until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any ID and any value, ignoring the value, because this binding holds no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
