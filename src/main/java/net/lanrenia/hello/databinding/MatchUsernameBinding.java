/*
 * Binds the inflated match_username layout, holding typed references to three TextViews under a
 * ConstraintLayout root. inflate always ends in bind, which finds each view by ID in a fixed order
 * and builds the binding only once all three are present. A missing one ends in a
 * NullPointerException naming its ID.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanrenia.hello.R;

public final class MatchUsernameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtSayHello;

  @NonNull
  public final TextView txtUsername;

  @NonNull
  public final TextView vip;

  /**
   * Private, so callers obtain instances through bind, after the null checks have passed.
   */
  private MatchUsernameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtSayHello,
      @NonNull TextView txtUsername, @NonNull TextView vip) {
    this.rootView = rootView;
    this.txtSayHello = txtSayHello;
    this.txtUsername = txtUsername;
    this.vip = vip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params only; attaching happens by hand below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.match_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchUsernameBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Each lookup first records its ID, so a failed lookup leaves id pointing at that view for
      // the error message.
      id = R.id.txtSayHello;
      TextView txtSayHello = ViewBindings.findChildViewById(rootView, id);
      if (txtSayHello == null) {
        break missingId;
      }

      id = R.id.txtUsername;
      TextView txtUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtUsername == null) {
        break missingId;
      }

      id = R.id.vip;
      TextView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      // The root is cast unchecked; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new MatchUsernameBinding((ConstraintLayout) rootView, txtSayHello, txtUsername, vip);
    }
    // Only the first missing ID in lookup order is reported, e.g. txtUsername if both it and vip
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
