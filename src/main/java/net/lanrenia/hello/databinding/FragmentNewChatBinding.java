/*
 * Gives callers typed fields for the views of the fragment_new_chat layout, including library
 * widgets such as SwipeRefreshLayout, FadingEdgeLayout and ProgressFrameLayout. Instances come
 * from the static inflate and bind factories. inflate goes through ViewDataBinding.inflateInternal
 * and bind through ViewDataBinding.bind, both with R.layout.fragment_new_chat, and the overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). The protected constructor stores
 * each view in a final field, leaving a subclass to pick which view fills each slot.
 * profileImageLayout is a nested ProfileImageBinding for an included layout, and it exposes that
 * layout's views through its own fields.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bosphere.fadingedgelayout.FadingEdgeLayout;
import com.vlonjatg.progressactivity.ProgressFrameLayout;

import net.lanrenia.hello.R;

public abstract class FragmentNewChatBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backgroundProfileIcon;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FadingEdgeLayout fadingEdgeLayout;

  @NonNull
  public final RelativeLayout friendRequests;

  @NonNull
  public final Button homeScreenButton;

  @NonNull
  public final AppCompatImageView imgVip;

  @NonNull
  public final LinearLayout layoutChatEmpty;

  @NonNull
  public final CoordinatorLayout layoutRoot;

  @NonNull
  public final RelativeLayout linearLayoutHeader;

  @NonNull
  public final ListView listDialogsChats;

  /**
   * Typed as ProgressFrameLayout rather than a plain layout, so callers use that widget's own
   * methods on this container.
   */
  @NonNull
  public final ProgressFrameLayout mainLayout;

  @NonNull
  public final ConstraintLayout noFriendFound;

  /**
   * Holds a binding, not a view; callers go through its fields to reach the included layout's
   * widgets.
   */
  @NonNull
  public final ProfileImageBinding profileImageLayout;

  @NonNull
  public final ProgressBar progressDialogs;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final TextView superOfferTxt2;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textViewRequest;

  /**
   * The first three arguments go unchanged to ViewDataBinding and the rest are assigned by name,
   * so each field is set exactly once and cannot be reassigned later.
   */
  protected FragmentNewChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backgroundProfileIcon, ConstraintLayout constraintLayout,
      FadingEdgeLayout fadingEdgeLayout, RelativeLayout friendRequests, Button homeScreenButton,
      AppCompatImageView imgVip, LinearLayout layoutChatEmpty, CoordinatorLayout layoutRoot,
      RelativeLayout linearLayoutHeader, ListView listDialogsChats, ProgressFrameLayout mainLayout,
      ConstraintLayout noFriendFound, ProfileImageBinding profileImageLayout,
      ProgressBar progressDialogs, EditText searchEditText, TextView superOfferTxt2,
      SwipeRefreshLayout swipeRefreshLayout, TextView text, TextView textView8,
      TextView textViewRequest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundProfileIcon = backgroundProfileIcon;
    this.constraintLayout = constraintLayout;
    this.fadingEdgeLayout = fadingEdgeLayout;
    this.friendRequests = friendRequests;
    this.homeScreenButton = homeScreenButton;
    this.imgVip = imgVip;
    this.layoutChatEmpty = layoutChatEmpty;
    this.layoutRoot = layoutRoot;
    this.linearLayoutHeader = linearLayoutHeader;
    this.listDialogsChats = listDialogsChats;
    this.mainLayout = mainLayout;
    this.noFriendFound = noFriendFound;
    this.profileImageLayout = profileImageLayout;
    this.progressDialogs = progressDialogs;
    this.searchEditText = searchEditText;
    this.superOfferTxt2 = superOfferTxt2;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.text = text;
    this.textView8 = textView8;
    this.textViewRequest = textViewRequest;
  }

  @NonNull
  public static FragmentNewChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the (inflater, component) overload with the default component, giving a view
    // with no parent that is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach choice and only supplies the default component before
    // delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies layout params for the inflated view; attachToRoot decides whether
    // the view is also added to root.
    return ViewDataBinding.<FragmentNewChatBinding>inflateInternal(inflater, R.layout.fragment_new_chat, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNewChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach flag mean no parent layout params and no attachment.
    return ViewDataBinding.<FragmentNewChatBinding>inflateInternal(inflater, R.layout.fragment_new_chat, null, false, component);
  }

  public static FragmentNewChatBinding bind(@NonNull View view) {
    // Uses the default component, so binding an existing view needs only the view itself.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the binding registered for
    // R.layout.fragment_new_chat; the view should come from that layout.
    return (FragmentNewChatBinding)bind(component, view, R.layout.fragment_new_chat);
  }
}
