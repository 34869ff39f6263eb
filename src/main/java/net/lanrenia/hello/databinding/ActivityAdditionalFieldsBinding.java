/*
 * Exposes the views of the activity_additional_fields layout as typed fields: text inputs, buttons
 * and labels inside a scroll view. It also holds one bindable EmailPasswordFragment variable. All
 * static inflate and bind overloads reach the ViewDataBinding helpers with that layout's id, and a
 * concrete subclass supplies the views through the protected constructor. getFragment reads the
 * fragment, and only the abstract setFragment writes it.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.lanrenia.hello.fragments.sign_up_fragments.EmailPasswordFragment;

public abstract class ActivityAdditionalFieldsBinding extends ViewDataBinding {

    /**
     * Each view field is final and set once by the constructor. It refers to the view with the
     * matching id in the inflated layout.
     */
    @NonNull
    public final Button femaleButton;

    @NonNull
    public final Button finishButton;

    @NonNull
    public final LinearLayout genderFragment;

    @NonNull
    public final ImageView imageViewback;

    @NonNull
    public final EditText lastName;

    @NonNull
    public final Button maleButton;

    @NonNull
    public final EditText name;

    @NonNull
    public final ScrollView scrollview;

    @NonNull
    public final TextView selectGender;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final EditText userBirthdayEditText;

    @NonNull
    public final EditText userName;

    /**
     * Backing field for the fragment variable. It is null until set, and the subclass setter
     * writes it directly.
     */
    @Bindable
    protected EmailPasswordFragment mFragment;

    /**
     * Arguments follow the fields' alphabetical order, and a subclass must pass them in that
     * order. The five TextView arguments in a row, from selectGender to textView3, compile in any
     * order, so a swap would go unnoticed.
     */
    protected ActivityAdditionalFieldsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button femaleButton, Button finishButton,
        LinearLayout genderFragment, ImageView imageViewback, EditText lastName, Button maleButton,
        EditText name, ScrollView scrollview, TextView selectGender, TextView textView,
        TextView textView1, TextView textView2, TextView textView3, EditText userBirthdayEditText,
        EditText userName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.femaleButton = femaleButton;
        this.finishButton = finishButton;
        this.genderFragment = genderFragment;
        this.imageViewback = imageViewback;
        this.lastName = lastName;
        this.maleButton = maleButton;
        this.name = name;
        this.scrollview = scrollview;
        this.selectGender = selectGender;
        this.textView = textView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.userBirthdayEditText = userBirthdayEditText;
        this.userName = userName;
    }

    @NonNull
    public static ActivityAdditionalFieldsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component, which is null when none is
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAdditionalFieldsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root. With false, root only
        // supplies layout parameters.
        return (ActivityAdditionalFieldsBinding)inflateInternal(inflater, net.lanrenia.hello.R.layout.activity_additional_fields, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAdditionalFieldsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAdditionalFieldsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The parent is null and attaching is off, so the root stays detached with no container
        // layout parameters.
        return (ActivityAdditionalFieldsBinding)inflateInternal(inflater, net.lanrenia.hello.R.layout.activity_additional_fields, null, false, component);
    }

    public static ActivityAdditionalFieldsBinding bind(@NonNull View view) {
        // Wraps an already inflated activity_additional_fields view instead of inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAdditionalFieldsBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The layout id tells the binding helper which binding to create for the view.
        return (ActivityAdditionalFieldsBinding)bind(component, view, net.lanrenia.hello.R.layout.activity_additional_fields);
    }

    @Nullable
    public EmailPasswordFragment getFragment() {
        // Returns the fragment last stored, or null before any has been set.
        return mFragment;
    }

    /**
     * Abstract so that the subclass decides how the fragment is stored and whether storing it
     * schedules a rebind.
     */
    public abstract void setFragment(@Nullable EmailPasswordFragment fragment);
}
