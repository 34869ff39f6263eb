/*
 * Binds the event_item_layout layout. The inflate methods build the tree from resources and pass
 * it to bind, which looks up three TextViews (eventData, eventName and timestamp) and keeps them
 * as public fields beside the root. A binding exists only when all three are found, because the
 * constructor is private and bind is the only caller. Callers can therefore set text on the fields
 * without null checks.
 */
package net.lanrenia.eventsLogger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanrenia.eventsLogger.R;

public final class EventItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView eventData;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView timestamp;

  private EventItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView eventData,
      @NonNull TextView eventName, @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.eventData = eventData;
    this.eventName = eventName;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout parameters while the
    // caller decides on attaching. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.event_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the error below can name the missing view.
    int id;
    // The labelled block lets any failed lookup break straight to the error path. The return
    // inside the block runs only when all three IDs resolve.
    missingId: {
      id = R.id.eventData;
      TextView eventData = ViewBindings.findChildViewById(rootView, id);
      if (eventData == null) {
        break missingId;
      }

      id = R.id.eventName;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new EventItemLayoutBinding((ConstraintLayout) rootView, eventData, eventName,
          timestamp);
    }
    // id still holds the first ID that failed. For example, if eventData is found but eventName is
    // not, the message names eventName's full resource name and the timestamp lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
