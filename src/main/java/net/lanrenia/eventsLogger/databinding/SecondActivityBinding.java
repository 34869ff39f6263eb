/*
 * Binds the second_activity layout, whose one required child is the RecyclerView eventsRcv. The
 * inflate methods build the tree, and bind looks up that list and keeps it alongside the root
 * ConstraintLayout. Construction is private, so every instance comes from bind and holds a
 * non-null eventsRcv.
 */
package net.lanrenia.eventsLogger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanrenia.eventsLogger.R;

public final class SecondActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView eventsRcv;

  private SecondActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView eventsRcv) {
    this.rootView = rootView;
    this.eventsRcv = eventsRcv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout parameters. Attaching happens in the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.second_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondActivityBinding bind(@NonNull View rootView) {
    // The ID is stored first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.eventsRcv;
      RecyclerView eventsRcv = ViewBindings.findChildViewById(rootView, id);
      if (eventsRcv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SecondActivityBinding((ConstraintLayout) rootView, eventsRcv);
    }
    // Reached only through the break above, so the message always names eventsRcv's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
