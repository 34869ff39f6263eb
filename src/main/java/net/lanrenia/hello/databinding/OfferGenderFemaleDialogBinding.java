/*
 * Binds the inflated offer_gender_female_dialog layout, giving typed references to eleven views:
 * buttons, images, texts, a nested ConstraintLayout and a ScrollView under a ConstraintLayout
 * root. Both inflate overloads end in bind, which resolves every child by ID in a fixed order.
 * bind calls the private constructor only after all eleven are found, so each public field of a
 * returned binding is set. Any absent ID ends in a NullPointerException whose message names the
 * first one missing.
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

public final class OfferGenderFemaleDialogBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it is a different object from mainLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnGetHelloUnlimited;

  /**
   * Typed as a text view despite its name, so the layout's btnNoThanks view must be an
   * AppCompatTextView or a subclass.
   */
  @NonNull
  public final AppCompatTextView btnNoThanks;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatImageView genderImage;

  /**
   * Looked up by ID, so this is a ConstraintLayout inside the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final AppCompatTextView paymentDescription;

  /**
   * Looked up separately from paymentDescription; both must be present for bind to succeed.
   */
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
   * Private: instances come only from bind, which passes only views it has found.
   */
  private OfferGenderFemaleDialogBinding(@NonNull ConstraintLayout rootView,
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
  public static OfferGenderFemaleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferGenderFemaleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachment is done by hand below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.offer_gender_female_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws even though the view may already be in
    // parent.
    return bind(root);
  }

  @NonNull
  public static OfferGenderFemaleDialogBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // id is updated before each lookup; on a break it holds the ID of the view that was not
      // found.
      id = R.id.btnGetHelloUnlimited;
      // A view found under this ID but of another type makes the assignment throw
      // ClassCastException instead of breaking out.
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

      // Reached only after all eleven lookups succeed; the root is cast unchecked, so a root of
      // another type throws ClassCastException here.
      return new OfferGenderFemaleDialogBinding((ConstraintLayout) rootView, btnGetHelloUnlimited,
          btnNoThanks, coverImage, genderImage, mainLayout, paymentDescription,
          paymentDescriptionScroll, txtGetFullAccess, txtNoLimit, txtPeriod, txtPrice);
    }
    // Only through a break: getResourceName expands id, e.g. R.id.txtPrice, into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
