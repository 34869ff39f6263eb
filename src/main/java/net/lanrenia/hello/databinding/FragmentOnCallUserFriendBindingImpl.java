/*
 * Connects the on-call friend layout to the fields of its abstract binding. A static table assigns
 * each view id one of 42 array slots, mapBindings fills the array from the view tree, and the
 * private constructor passes the slots to the superclass in that class's field order. There are no
 * variables or observable fields. The remaining methods therefore only keep a one-bit dirty flag
 * that marks whether a rebind pass is pending.
 */
package net.lanrenia.hello.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.lanrenia.hello.R;

public class FragmentOnCallUserFriendBindingImpl extends FragmentOnCallUserFriendBinding  {

    /**
     * Null because no layout here is bound through the include table; every slot is found either
     * by id or, for the root, by tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 41 come from the ids below. Slot 0 is left out because the root is found by its
     * own binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ringing_relative_layout, 1);
        sViewsWithIds.put(R.id.linearLayoutHeader, 2);
        sViewsWithIds.put(R.id.super_heart_icon, 3);
        sViewsWithIds.put(R.id.profile_icon, 4);
        sViewsWithIds.put(R.id.first_timeTextView, 5);
        sViewsWithIds.put(R.id.profile_image_view, 6);
        sViewsWithIds.put(R.id.rotateImage, 7);
        sViewsWithIds.put(R.id.rotateImage2, 8);
        sViewsWithIds.put(R.id.rotateImage3, 9);
        sViewsWithIds.put(R.id.rotateImage4, 10);
        sViewsWithIds.put(R.id.relative_endCall, 11);
        sViewsWithIds.put(R.id.first_cameraImageView, 12);
        sViewsWithIds.put(R.id.first_imageView, 13);
        sViewsWithIds.put(R.id.soundImageView, 14);
        sViewsWithIds.put(R.id.first_stop_call_button, 15);
        sViewsWithIds.put(R.id.first_end_call_image_view, 16);
        sViewsWithIds.put(R.id.first_phoneImageView, 17);
        sViewsWithIds.put(R.id.linearLayout, 18);
        sViewsWithIds.put(R.id.ringingTextView, 19);
        sViewsWithIds.put(R.id.first_usernameTextView, 20);
        sViewsWithIds.put(R.id.video_ringing_relative_layout, 21);
        sViewsWithIds.put(R.id.start1_video_layout, 22);
        sViewsWithIds.put(R.id.surface1_video_card, 23);
        sViewsWithIds.put(R.id.surface_video_card_remote, 24);
        sViewsWithIds.put(R.id.remote_surface_view, 25);
        sViewsWithIds.put(R.id.start1_video_txt, 26);
        sViewsWithIds.put(R.id.start_video_layout, 27);
        sViewsWithIds.put(R.id.surface_video_card, 28);
        sViewsWithIds.put(R.id.local_surface_view, 29);
        sViewsWithIds.put(R.id.start_video_txt, 30);
        sViewsWithIds.put(R.id.camera_ic, 31);
        sViewsWithIds.put(R.id.start1123_video_txt, 32);
        sViewsWithIds.put(R.id.button_container, 33);
        sViewsWithIds.put(R.id.stop_call_button, 34);
        sViewsWithIds.put(R.id.end_call_image_view, 35);
        sViewsWithIds.put(R.id.phoneImageView, 36);
        sViewsWithIds.put(R.id.rotate_camera_image_view, 37);
        sViewsWithIds.put(R.id.camera_back, 38);
        sViewsWithIds.put(R.id.speakerImageView, 39);
        sViewsWithIds.put(R.id.usernameTextView, 40);
        sViewsWithIds.put(R.id.timeTextView, 41);
    }

    public FragmentOnCallUserFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 is one more than the highest slot, 41, which leaves room for the root in slot 0 plus
        // the 41 views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private FragmentOnCallUserFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's parameter order, so indices jump around. The first
        // argument is slot 33, button_container, and mainLayout is slot 0, the root.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.quickblox.videochat.webrtc.view.QBRTCSurfaceView) bindings[29]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.quickblox.videochat.webrtc.view.QBRTCSurfaceView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[37]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[32]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[28]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (android.widget.RelativeLayout) bindings[21]
            );
        // Only the root is found by tag here, so its tag is the only one cleared after mapping.
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Ends construction with one pending rebind. Before this call, the field initializer's
        // all-ones value also counts as pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending, and one bit is enough because there
                // are no separate variables to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read happens under the same lock the writers hold, so it sees the value last
            // stored by invalidateAll or executeBindings on another thread.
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
        // Returns false because the superclass was given 0 local fields, so no field change can
        // call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass. Afterward hasPendingBindings returns false until
        // the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
