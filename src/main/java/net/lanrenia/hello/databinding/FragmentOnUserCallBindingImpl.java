/*
 * Concrete binding that resolves each view of fragment_on_user_call from the inflated hierarchy
 * and passes them to the abstract parent. A static id-to-slot table drives
 * ViewDataBinding.mapBindings, which fills a 39-slot array. The private constructor casts each
 * slot into the parent's positional arguments, clears the lookup tags, registers itself on the
 * root and requests a first rebind. No variables or observed fields are handled, so the dirty flag
 * only records whether a rebind is still pending, and executeBindings just clears it.
 */
package net.lanrenia.hello.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.lanrenia.hello.R;

public class FragmentOnUserCallBindingImpl extends FragmentOnUserCallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are registered for index lookup, so the included roots at slots 3, 4
        // and 5 are found by id like other views and wrapped into their bindings in the
        // constructor.
        sIncludes = null;
        // Maps a view id to its slot in the array mapBindings returns. For example,
        // R.id.addFriendImage goes to slot 21, and the constructor passes bindings[21], cast to
        // AppCompatImageView, as its first view argument. Slots 0 to 2 have no entry here; those
        // views are found through their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_pic, 3);
        sViewsWithIds.put(R.id.profileImageLayout, 4);
        sViewsWithIds.put(R.id.usernameLayout, 5);
        sViewsWithIds.put(R.id.imgClose, 6);
        sViewsWithIds.put(R.id.rotateImage, 7);
        sViewsWithIds.put(R.id.rotateImage2, 8);
        sViewsWithIds.put(R.id.rotateImage3, 9);
        sViewsWithIds.put(R.id.rotateImage4, 10);
        sViewsWithIds.put(R.id.callButton, 11);
        sViewsWithIds.put(R.id.requestUnlimited, 12);
        sViewsWithIds.put(R.id.constraintLayout, 13);
        sViewsWithIds.put(R.id.timeTextView, 14);
        sViewsWithIds.put(R.id.bottomButtonsLayout, 15);
        sViewsWithIds.put(R.id.unlimited_layout, 16);
        sViewsWithIds.put(R.id.imgUnlimited, 17);
        sViewsWithIds.put(R.id.cameraLayout, 18);
        sViewsWithIds.put(R.id.videoCameraImageView, 19);
        sViewsWithIds.put(R.id.btnAddFriend, 20);
        sViewsWithIds.put(R.id.addFriendImage, 21);
        sViewsWithIds.put(R.id.add_friend_text, 22);
        sViewsWithIds.put(R.id.relative_endCall, 23);
        sViewsWithIds.put(R.id.speakerLayout, 24);
        sViewsWithIds.put(R.id.imgSpeaker, 25);
        sViewsWithIds.put(R.id.txtSpeaker, 26);
        sViewsWithIds.put(R.id.nextCallLayout, 27);
        sViewsWithIds.put(R.id.end_call_image_view, 28);
        sViewsWithIds.put(R.id.txtHangupTime, 29);
        sViewsWithIds.put(R.id.txtNextCall, 30);
        sViewsWithIds.put(R.id.btnMuteMicrophone, 31);
        sViewsWithIds.put(R.id.imgMuteMicrophone, 32);
        sViewsWithIds.put(R.id.txtMuteMicrophone, 33);
        sViewsWithIds.put(R.id.report_user, 34);
        sViewsWithIds.put(R.id.emojileyout, 35);
        sViewsWithIds.put(R.id.emojiBackground, 36);
        sViewsWithIds.put(R.id.emoji_recycleView, 37);
        sViewsWithIds.put(R.id.emojiImageView, 38);
    }

    public FragmentOnUserCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the hierarchy under root and fills an array of 39 slots, indexes 0 to
        // 38, so every index used in the private constructor must stay below that size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private FragmentOnUserCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the parent constructor's order. Slots 3, 4 and 5 hold included
        // layout roots and are wrapped into nested bindings only when found; otherwise null is
        // passed. The 0 tells the parent there are no observed local fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.view.View) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[27]
            , (bindings[4] != null) ? ProfileImageBinding.bind((android.view.View) bindings[4]) : null
            , (bindings[3] != null) ? ProfileImageBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.RelativeLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (bindings[5] != null) ? MatchUsernameBinding.bind((android.view.View) bindings[5]) : null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            );
        // Slots 1, 0 and 2 were located through their binding tags. With the lookup done, clearing
        // those tags leaves them free for other use.
        this.linearLayoutHeader.setTag(null);
        this.mainLayout.setTag(null);
        this.userInfoLayout.setTag(null);
        // Stores this binding on the root, so a later DataBindingUtil lookup on the same view
        // returns this instance instead of creating another.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts as all ones and is lowered here to 1. Any nonzero value counts
                // as pending, and one bit is enough because nothing else is tracked.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several
        // invalidations before the pass lead to one rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that guards every write, so a call from another thread sees
            // the latest flag value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value, so no variable set on this binding
        // affects the views.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports no change, since the parent was given a count of 0 and no
        // observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, a rebind only clears the flags, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
