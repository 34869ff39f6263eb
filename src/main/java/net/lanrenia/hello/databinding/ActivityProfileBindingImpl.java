/*
 * Concrete binding for activity_profile. It walks the inflated tree once, puts each view that has
 * an id into a 38-slot array, and passes those views to the parent constructor in that
 * constructor's parameter order. A long dirty-flag word, read and written only while synchronized
 * on the instance, records whether a rebind is pending. invalidateAll sets it and requests a
 * rebind, and executeBindings clears it. The single variable, HelloUserPreferences, arrives
 * through setVariable or its setter and is only stored.
 */
package net.lanrenia.hello.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.lanrenia.hello.R;

public class ActivityProfileBindingImpl extends ActivityProfileBinding  {

    /**
     * Null, so mapBindings treats this layout as having no included bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root ScrollView,
        // which is not listed, so the ids fill slots 1 to 37.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_layout, 1);
        sViewsWithIds.put(R.id.imageViewback, 2);
        sViewsWithIds.put(R.id.profile_circle_text_view, 3);
        sViewsWithIds.put(R.id.topIcon, 4);
        sViewsWithIds.put(R.id.usernametext_textView, 5);
        sViewsWithIds.put(R.id.username_text_view, 6);
        sViewsWithIds.put(R.id.account_layout, 7);
        sViewsWithIds.put(R.id.change_password_layout, 8);
        sViewsWithIds.put(R.id.profile_icon, 9);
        sViewsWithIds.put(R.id.username, 10);
        sViewsWithIds.put(R.id.username_textview, 11);
        sViewsWithIds.put(R.id.email_layout, 12);
        sViewsWithIds.put(R.id.email_icon, 13);
        sViewsWithIds.put(R.id.email_textview, 14);
        sViewsWithIds.put(R.id.email_textVieww, 15);
        sViewsWithIds.put(R.id.location_layout, 16);
        sViewsWithIds.put(R.id.location_icon, 17);
        sViewsWithIds.put(R.id.location_textview, 18);
        sViewsWithIds.put(R.id.location_textvieww, 19);
        sViewsWithIds.put(R.id.bitmoji_layout, 20);
        sViewsWithIds.put(R.id.bitmojiselectselfie_layout, 21);
        sViewsWithIds.put(R.id.bitmoji_icon, 22);
        sViewsWithIds.put(R.id.bitmojihide_layout, 23);
        sViewsWithIds.put(R.id.bitmojihide_icon, 24);
        sViewsWithIds.put(R.id.settings_layout, 25);
        sViewsWithIds.put(R.id.notification_layout, 26);
        sViewsWithIds.put(R.id.notification_icon, 27);
        sViewsWithIds.put(R.id.sound_layout, 28);
        sViewsWithIds.put(R.id.sound_icon, 29);
        sViewsWithIds.put(R.id.switch_sound, 30);
        sViewsWithIds.put(R.id.faceDetectionLayout, 31);
        sViewsWithIds.put(R.id.imgFaceDetection, 32);
        sViewsWithIds.put(R.id.faceSwitch, 33);
        sViewsWithIds.put(R.id.language_layout, 34);
        sViewsWithIds.put(R.id.language_icon, 35);
        sViewsWithIds.put(R.id.language_textview, 36);
        sViewsWithIds.put(R.id.about_layout, 37);
    }
    /**
     * The root ScrollView is kept here because the abstract class exposes no field for it.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * 38 is the array size: the root at slot 0 plus the 37 mapped ids.
     */
    public ActivityProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * The arguments follow the parent's parameter order, not the slot order. For example,
     * aboutLayout comes first and is bindings[37], because R.id.about_layout is mapped to 37,
     * while profileLayout comes much later as bindings[1].
     */
    private ActivityProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[31]
            , (com.suke.widget.SwitchButton) bindings[33]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.RelativeLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.RelativeLayout) bindings[28]
            , (com.suke.widget.SwitchButton) bindings[30]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's layout tag once mapBindings has used it to place the view at slot 0.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Leaves a pending rebind from the start, so hasPendingBindings is true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any bits already set with one non-zero value rather than ORing into
                // them. Any non-zero value is enough for hasPendingBindings to report true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under, so it sees
        // their latest value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 2 is accepted, and every other id returns false so the caller can tell the
        // variable does not belong to this layout. An object that is not a HelloUserPreferences
        // fails the cast with ClassCastException.
        boolean variableSet = true;
        // 2 is the generated id of the helloUserPreferences variable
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
        // Only stores the value. It neither changes mDirtyFlags nor calls requestRebind, so no
        // view is refreshed by this call.
        this.mHelloUserPreferences = HelloUserPreferences;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Passing 0 local fields means nothing is observed, so no field change ever schedules a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole of this method. No view is written, and
            // hasPendingBindings reports false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
