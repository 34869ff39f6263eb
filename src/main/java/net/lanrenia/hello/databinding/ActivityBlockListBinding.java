/*
 * Holds typed references to the views of the block-list layout. The inflate overloads inflate
 * activity_block_list and pass the root to bind. bind looks up each required child by ID, then
 * either builds the binding or throws an exception naming the first view it could not find. The
 * root is itself the ConstraintLayout, returned both by getRoot and through the constraintLayout
 * field.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanrenia.hello.R;

public final class ActivityBlockListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageViewback;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final TextView usernametextTextView;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private ActivityBlockListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageViewback,
      @NonNull ListView listView, @NonNull RelativeLayout relativeLayout3,
      @NonNull TextView usernametextTextView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imageViewback = imageViewback;
    this.listView = listView;
    this.relativeLayout3 = relativeLayout3;
    this.usernametextTextView = usernametextTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and then adds the view by hand; when attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_block_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockListBinding bind(@NonNull View rootView) {
    // An unchecked cast: a root that is not a ConstraintLayout throws ClassCastException before
    // any child lookup.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

    int id;
    // Each step stores its ID before searching, so a break leaves id set to the first missing
    // view. The order is imageViewback, listView, relativeLayout3, then usernametext_textView; for
    // example, if only listView is absent, the message names R.id.listView.
    missingId: {
      id = R.id.imageViewback;
      ImageView imageViewback = ViewBindings.findChildViewById(rootView, id);
      if (imageViewback == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.relativeLayout3;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.usernametext_textView;
      TextView usernametextTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernametextTextView == null) {
        break missingId;
      }

      return new ActivityBlockListBinding((ConstraintLayout) rootView, constraintLayout,
          imageViewback, listView, relativeLayout3, usernametextTextView);
    }
    // Turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
