/*
 * Exposes the views of the activity_about layout as typed public fields and offers static
 * factories that either inflate that layout or attach to a view that already exists. Every inflate
 * and bind overload ends in a ViewDataBinding helper that is given the activity_about layout id. A
 * concrete subclass finds each view and passes it to the protected constructor. The class declares
 * no bindable variable, so it holds only view references.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutBinding extends ViewDataBinding {

    /**
     * Each public field is final and set once by the constructor. It refers to the view with the
     * matching id in the inflated layout.
     */
    @NonNull
    public final RelativeLayout changePasswordLayout;

    @NonNull
    public final ImageView emailIcon;

    @NonNull
    public final RelativeLayout feedbackLayout;

    @NonNull
    public final RelativeLayout helpCenterLayout;

    @NonNull
    public final ImageView imageViewback;

    @NonNull
    public final ImageView locationIcon;

    @NonNull
    public final ImageView passwordIcon;

    @NonNull
    public final RelativeLayout privacyPolicy;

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
    public final RelativeLayout termsOfService;

    @NonNull
    public final TextView username;

    @NonNull
    public final TextView usernameTextview;

    @NonNull
    public final TextView usernametextTextView;

    /**
     * A subclass must pass the views in this alphabetical order, argument by argument. Two swapped
     * views of the same type would still compile. _localFieldCount is the number of observable
     * fields the base class tracks.
     */
    protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout changePasswordLayout, ImageView emailIcon, RelativeLayout feedbackLayout,
        RelativeLayout helpCenterLayout, ImageView imageViewback, ImageView locationIcon,
        ImageView passwordIcon, RelativeLayout privacyPolicy, ImageView profileIcon,
        ScrollView profileLayout, ImageView reloadIcon, RelativeLayout reloadLayout,
        ImageView reportIcon, RelativeLayout termsOfService, TextView username,
        TextView usernameTextview, TextView usernametextTextView) {
        // The base class is set up first, so it already holds the root view when the fields are
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.changePasswordLayout = changePasswordLayout;
        this.emailIcon = emailIcon;
        this.feedbackLayout = feedbackLayout;
        this.helpCenterLayout = helpCenterLayout;
        this.imageViewback = imageViewback;
        this.locationIcon = locationIcon;
        this.passwordIcon = passwordIcon;
        this.privacyPolicy = privacyPolicy;
        this.profileIcon = profileIcon;
        this.profileLayout = profileLayout;
        this.reloadIcon = reloadIcon;
        this.reloadLayout = reloadLayout;
        this.reportIcon = reportIcon;
        this.termsOfService = termsOfService;
        this.username = username;
        this.usernameTextview = usernameTextview;
        this.usernametextTextView = usernametextTextView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component from DataBindingUtil is null when none has been registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller must add
        // the returned root view itself. With true, the inflated tree is added to root.
        return (ActivityAboutBinding)inflateInternal(inflater, net.lanrenia.hello.R.layout.activity_about, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The parent is null and attaching is off, so the inflated root stays detached and gets no
        // layout parameters from a container.
        return (ActivityAboutBinding)inflateInternal(inflater, net.lanrenia.hello.R.layout.activity_about, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_about instead of inflating a new copy.
     */
    public static ActivityAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the binding helper which binding to build for the view.
        return (ActivityAboutBinding)bind(component, view, net.lanrenia.hello.R.layout.activity_about);
    }
}
