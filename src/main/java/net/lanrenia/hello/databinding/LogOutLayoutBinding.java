/*
 * Binds the inflated log_out_layout, giving typed references to a cancel text view, a log-out
 * button and a LinearLayout, with the root RelativeLayout exposed both by getRoot() and as rl.
 * Inflation ends in bind, which resolves the three children in order and returns a binding only if
 * all are found. Otherwise it throws naming the first missing ID.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanrenia.hello.R;

public final class LogOutLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so the layout's button_cancel view must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final Button buttonLogOut;

  @NonNull
  public final LinearLayout ll;

  /**
   * Aliases the root view; bind casts it rather than looking it up.
   */
  @NonNull
  public final RelativeLayout rl;

  private LogOutLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonCancel,
      @NonNull Button buttonLogOut, @NonNull LinearLayout ll, @NonNull RelativeLayout rl) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonLogOut = buttonLogOut;
    this.ll = ll;
    this.rl = rl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogOutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogOutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done below rather than by the inflater; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.log_out_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogOutLayoutBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // id records the ID being searched so the error path can report it.
      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_log_out;
      Button buttonLogOut = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogOut == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all three
      // children have been found.
      RelativeLayout rl = (RelativeLayout) rootView;

      return new LogOutLayoutBinding((RelativeLayout) rootView, buttonCancel, buttonLogOut, ll, rl);
    }
    // Reached only on a break; e.g. if button_log_out is absent, the message carries that ID's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
