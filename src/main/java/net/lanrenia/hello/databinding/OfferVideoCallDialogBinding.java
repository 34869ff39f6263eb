/*
 * Wraps a view tree built from layout offer_video_call_dialog and exposes ten of its views as
 * typed final fields. Callers can call an inflate method, which builds the tree and passes its
 * root to bind. They can also call bind directly on a tree they already hold. bind resolves each
 * view by id in a fixed order and creates the object only when every lookup succeeds, so an
 * instance never holds a null view. The root must be a ConstraintLayout because bind casts it.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanrenia.hello.R;

public final class OfferVideoCallDialogBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns it, and it is the view a
   * caller shows or adds to a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds one view that bind found under the root; the constructor only
   * stores them.
   */
  @NonNull
  public final AppCompatButton btnGetHelloUnlimited;

  @NonNull
  public final AppCompatTextView btnNoThanks;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final AppCompatTextView paymentDescription;

  @NonNull
  public final ScrollView paymentDescriptionScroll;

  @NonNull
  public final AppCompatTextView txtGetFullAccess;

  @NonNull
  public final AppCompatTextView txtNoLimit;

  @NonNull
  public final AppCompatTextView txtPeriod;

  @NonNull
  public final AppCompatTextView txtPrice;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private OfferVideoCallDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnGetHelloUnlimited, @NonNull AppCompatTextView btnNoThanks,
      @NonNull AppCompatImageView coverImage, @NonNull ConstraintLayout mainLayout,
      @NonNull AppCompatTextView paymentDescription, @NonNull ScrollView paymentDescriptionScroll,
      @NonNull AppCompatTextView txtGetFullAccess, @NonNull AppCompatTextView txtNoLimit,
      @NonNull AppCompatTextView txtPeriod, @NonNull AppCompatTextView txtPrice) {
    this.rootView = rootView;
    this.btnGetHelloUnlimited = btnGetHelloUnlimited;
    this.btnNoThanks = btnNoThanks;
    this.coverImage = coverImage;
    this.mainLayout = mainLayout;
    this.paymentDescription = paymentDescription;
    this.paymentDescriptionScroll = paymentDescriptionScroll;
    this.txtGetFullAccess = txtGetFullAccess;
    this.txtNoLimit = txtNoLimit;
    this.txtPeriod = txtPeriod;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is attached
   * nowhere.
   */
  @NonNull
  public static OfferVideoCallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater compute the root's layout params for it, while attachToRoot
   * false makes inflate return the layout's own root rather than the parent.
   */
  @NonNull
  public static OfferVideoCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offer_video_call_dialog, parent, false);
    // Attaching is done here rather than by the inflater; when attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in field order, so when several views are absent only the first in that order
   * is named.
   */
  @NonNull
  public static OfferVideoCallDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labelled block: a failed lookup breaks out with id still holding the failing id, skipping
    // the return and reaching the throw below.
    missingId: {
      id = R.id.btnGetHelloUnlimited;
      AppCompatButton btnGetHelloUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (btnGetHelloUnlimited == null) {
        break missingId;
      }

      id = R.id.btnNoThanks;
      AppCompatTextView btnNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (btnNoThanks == null) {
        break missingId;
      }

      id = R.id.coverImage;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.paymentDescription;
      AppCompatTextView paymentDescription = ViewBindings.findChildViewById(rootView, id);
      if (paymentDescription == null) {
        break missingId;
      }

      id = R.id.paymentDescriptionScroll;
      ScrollView paymentDescriptionScroll = ViewBindings.findChildViewById(rootView, id);
      if (paymentDescriptionScroll == null) {
        break missingId;
      }

      id = R.id.txtGetFullAccess;
      AppCompatTextView txtGetFullAccess = ViewBindings.findChildViewById(rootView, id);
      if (txtGetFullAccess == null) {
        break missingId;
      }

      id = R.id.txtNoLimit;
      AppCompatTextView txtNoLimit = ViewBindings.findChildViewById(rootView, id);
      if (txtNoLimit == null) {
        break missingId;
      }

      id = R.id.txtPeriod;
      AppCompatTextView txtPeriod = ViewBindings.findChildViewById(rootView, id);
      if (txtPeriod == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      AppCompatTextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; a root of another class fails this
      // cast with ClassCastException.
      return new OfferVideoCallDialogBinding((ConstraintLayout) rootView, btnGetHelloUnlimited,
          btnNoThanks, coverImage, mainLayout, paymentDescription, paymentDescriptionScroll,
          txtGetFullAccess, txtNoLimit, txtPeriod, txtPrice);
    }
    // Example: if only txtPrice is absent, id holds the txtPrice id, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
