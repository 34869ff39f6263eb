/*
 * Exposes the views of the activity_account layout as typed fields, together with one bindable
 * HelloUserPreferences variable. Static factories either inflate that layout or attach to an
 * existing view. All inflate and bind overloads end in the ViewDataBinding helpers with the
 * activity_account layout id. getHelloUserPreferences reads the variable from the protected field.
 * Writing it is left to the abstract setter, so the subclass decides what a new value triggers.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.lanrenia.hello.models.preferences.HelloUserPreferences;

public abstract class ActivityAccountBinding extends ViewDataBinding {

    /**
     * Each public view field is final and set once by the constructor. It refers to the view with
     * the matching id in the inflated layout.
     */
    @NonNull
    public final TextView birthday;

    @NonNull
    public final ImageView birthdayIcon;

    @NonNull
    public final RelativeLayout birthdayLayout;

    @NonNull
    public final TextView birthdayTextview;

    @NonNull
    public final ImageView bitmojihideIcon;

    @NonNull
    public final RelativeLayout changePasswordLayout;

    @NonNull
    public final RelativeLayout deleteAccountLayout;

    @NonNull
    public final TextView email;

    @NonNull
    public final ImageView emailIcon;

    @NonNull
    public final RelativeLayout emailLayout;

    @NonNull
    public final TextView emailTextview;

    @NonNull
    public final ImageView imageViewback;

    /**
     * This is the only field typed as the AndroidX AppCompatImageView instead of the platform
     * ImageView, so its constructor argument must have that type too.
     */
    @NonNull
    public final AppCompatImageView imgDeleteAccount;

    @NonNull
    public final TextView location;

    @NonNull
    public final ImageView locationIcon;

    @NonNull
    public final RelativeLayout locationLayout;

    @NonNull
    public final TextView locationTextview;

    @NonNull
    public final RelativeLayout logOutLayout;

    @NonNull
    public final ImageView passwordIcon;

    @NonNull
    public final RelativeLayout passwordLayout;

    @NonNull
    public final ImageView profileIcon;

    @NonNull
    public final ScrollView profileLayout;

    @NonNull
    public final ImageView reloadIcon;

    @NonNull
    public final RelativeLayout reloadLayout;

    @NonNull
    public final ImageView reportIcon;

    @NonNull
    public final RelativeLayout reportLayout;

    @NonNull
    public final TextView username;

    @NonNull
    public final TextView usernameTextview;

    @NonNull
    public final TextView usernametextTextView;

    /**
     * Backing field for the bindable variable. It is null until a value is set, and the subclass
     * setter writes it directly.
     */
    @Bindable
    protected HelloUserPreferences mHelloUserPreferences;

    /**
     * Arguments come in the fields' alphabetical order, and a subclass must reproduce that order
     * exactly. Swapping two views of the same type would compile but store the wrong view in a
     * field.
     */
    protected ActivityAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView birthday, ImageView birthdayIcon, RelativeLayout birthdayLayout,
        TextView birthdayTextview, ImageView bitmojihideIcon, RelativeLayout changePasswordLayout,
        RelativeLayout deleteAccountLayout, TextView email, ImageView emailIcon,
        RelativeLayout emailLayout, TextView emailTextview, ImageView imageViewback,
        AppCompatImageView imgDeleteAccount, TextView location, ImageView locationIcon,
        RelativeLayout locationLayout, TextView locationTextview, RelativeLayout logOutLayout,
        ImageView passwordIcon, RelativeLayout passwordLayout, ImageView profileIcon,
        ScrollView profileLayout, ImageView reloadIcon, RelativeLayout reloadLayout,
        ImageView reportIcon, RelativeLayout reportLayout, TextView username,
        TextView usernameTextview, TextView usernametextTextView) {
        // The base class is initialised first, so it holds the root view before any field is
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.birthday = birthday;
        this.birthdayIcon = birthdayIcon;
        this.birthdayLayout = birthdayLayout;
        this.birthdayTextview = birthdayTextview;
        this.bitmojihideIcon = bitmojihideIcon;
        this.changePasswordLayout = changePasswordLayout;
        this.deleteAccountLayout = deleteAccountLayout;
        this.email = email;
        this.emailIcon = emailIcon;
        this.emailLayout = emailLayout;
        this.emailTextview = emailTextview;
        this.imageViewback = imageViewback;
        this.imgDeleteAccount = imgDeleteAccount;
        this.location = location;
        this.locationIcon = locationIcon;
        this.locationLayout = locationLayout;
        this.locationTextview = locationTextview;
        this.logOutLayout = logOutLayout;
        this.passwordIcon = passwordIcon;
        this.passwordLayout = passwordLayout;
        this.profileIcon = profileIcon;
        this.profileLayout = profileLayout;
        this.reloadIcon = reloadIcon;
        this.reloadLayout = reloadLayout;
        this.reportIcon = reportIcon;
        this.reportLayout = reportLayout;
        this.username = username;
        this.usernameTextview = usernameTextview;
        this.usernametextTextView = usernametextTextView;
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null when none has been registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout parameters and the caller adds the
        // returned root view. With true, the inflated tree is added to root during inflation.
        return (ActivityAccountBinding)inflateInternal(inflater, net.lanrenia.hello.R.layout.activity_account, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent, for callers that attach the root view themselves.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The parent is null and attaching is off, so the inflated root stays detached and has no
        // container layout parameters.
        return (ActivityAccountBinding)inflateInternal(inflater, net.lanrenia.hello.R.layout.activity_account, null, false, component);
    }

    public static ActivityAccountBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_account instead of inflating a new copy.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAccountBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the binding helper which binding to create for the view.
        return (ActivityAccountBinding)bind(component, view, net.lanrenia.hello.R.layout.activity_account);
    }

    @Nullable
    public HelloUserPreferences getHelloUserPreferences() {
        // Returns the value last stored by the setter, or null if none has been set.
        return mHelloUserPreferences;
    }

    /**
     * Abstract so that the subclass chooses how a new value is stored and whether it schedules a
     * rebind.
     */
    public abstract void setHelloUserPreferences(@Nullable HelloUserPreferences helloUserPreferences);
}
