/*
 * Uses view binding rather than data binding. bind finds each required child of the activity_main
 * root by id and builds an immutable holder, and it throws if any child is missing. inflate always
 * inflates detached and attaches afterwards, so bind receives the layout's own root. There is no
 * dirty state, rebinding or component; getRoot returns the root ConstraintLayout, which is also
 * mainLayout.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.lanrenia.hello.R;

/**
 * View binding for activity_main (the main screen: the page pager and the bottom buttons over it).
 * The root ConstraintLayout is also the view with id main_layout.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The same object as mainLayout; both come from the root view in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatImageView;

  @NonNull
  public final ImageView imgVideoCall;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView textDialogUnreadCount;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chatImageView,
      @NonNull ImageView imgVideoCall, @NonNull ConstraintLayout mainLayout,
      @NonNull ViewPager pager, @NonNull TextView textDialogUnreadCount) {
    this.rootView = rootView;
    this.chatImageView = chatImageView;
    this.imgVideoCall = imgVideoCall;
    this.mainLayout = mainLayout;
    this.pager = pager;
    this.textDialogUnreadCount = textDialogUnreadCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout root, which the caller adds to a window or container if inflate did not
    // attach it.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so inflate returns the layout's root instead of the parent. With true, the
    // bind below would search the parent rather than the layout.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.chatImageView;
      // The lookup searches below rootView and returns null when no match is found, which sends
      // control to the error path.
      ImageView chatImageView = ViewBindings.findChildViewById(rootView, id);
      if (chatImageView == null) {
        break missingId;
      }

      id = R.id.imgVideoCall;
      ImageView imgVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoCall == null) {
        break missingId;
      }

      // The root itself carries the id main_layout, so it is cast rather than looked up. A root of
      // any other type throws ClassCastException.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.text_dialog_unread_count;
      TextView textDialogUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (textDialogUnreadCount == null) {
        break missingId;
      }

      // The root is cast again for rootView, so getRoot() and mainLayout return the same object.
      return new ActivityMainBinding((ConstraintLayout) rootView, chatImageView, imgVideoCall,
          mainLayout, pager, textDialogUnreadCount);
    }
    // id still holds the last id tried. For example, if the pager lookup fails, the name of
    // R.id.pager is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
