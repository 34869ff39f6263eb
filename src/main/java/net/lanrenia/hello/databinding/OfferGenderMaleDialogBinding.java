/*
 * Holds typed references to the views of the offer_gender_male_dialog layout: a ConstraintLayout
 * root and eleven child views, among them a button, two image views, a ScrollView and several text
 * views. Both inflate overloads end in bind. bind looks up every child by ID before it builds
 * anything, so a caller gets either a binding with every field set or an exception naming a
 * missing view. The fields are final, so a binding keeps pointing at the same views for its whole
 * life.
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

public final class OfferGenderMaleDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnGetHelloUnlimited;

  @NonNull
  public final AppCompatTextView btnNoThanks;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatImageView genderImage;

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
   * Private, so bind is the only way to create an instance. bind calls it only after all eleven
   * lookups have returned non-null views, which is what backs every NonNull field.
   */
  private OfferGenderMaleDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnGetHelloUnlimited, @NonNull AppCompatTextView btnNoThanks,
      @NonNull AppCompatImageView coverImage, @NonNull AppCompatImageView genderImage,
      @NonNull ConstraintLayout mainLayout, @NonNull AppCompatTextView paymentDescription,
      @NonNull ScrollView paymentDescriptionScroll, @NonNull AppCompatTextView txtGetFullAccess,
      @NonNull AppCompatTextView txtNoLimit, @NonNull AppCompatTextView txtPeriod,
      @NonNull AppCompatTextView txtPrice) {
    this.rootView = rootView;
    this.btnGetHelloUnlimited = btnGetHelloUnlimited;
    this.btnNoThanks = btnNoThanks;
    this.coverImage = coverImage;
    this.genderImage = genderImage;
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

  @NonNull
  public static OfferGenderMaleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a parent and
    // is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferGenderMaleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params.
    // Attaching by hand below keeps the returned view the inflated root rather than the parent.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.offer_gender_male_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferGenderMaleDialogBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after any break it still holds the ID of the view that
    // was not found, and the code after the block uses it for the message.
    int id;
    missingId: {
      id = R.id.btnGetHelloUnlimited;
      // findChildViewById searches the children of rootView, not rootView itself. A null result
      // sends control out of the labeled block. A view found with the wrong class fails the
      // assignment with ClassCastException instead.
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

      id = R.id.genderImage;
      AppCompatImageView genderImage = ViewBindings.findChildViewById(rootView, id);
      if (genderImage == null) {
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

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the bound
      // view is not a ConstraintLayout.
      return new OfferGenderMaleDialogBinding((ConstraintLayout) rootView, btnGetHelloUnlimited,
          btnNoThanks, coverImage, genderImage, mainLayout, paymentDescription,
          paymentDescriptionScroll, txtGetFullAccess, txtNoLimit, txtPeriod, txtPrice);
    }
    // Lookups run in field order and stop at the first gap. For example, if both coverImage and
    // txtPrice were absent, only coverImage would be named, in the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
