/*
 * Maps the offer_unlimited_dialog layout to typed fields: a ConstraintLayout root and ten child
 * views, including a button, an image view, a ScrollView and several text views. Both inflate
 * methods delegate to bind, which finds every child by its ID in a fixed order. bind creates the
 * binding only after the last lookup succeeds, and throws at the first failure with the missing
 * view's resource name. As a result, a returned binding always has every field non-null and
 * unchanging.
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

public final class OfferUnlimitedDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
   * Private, and invoked by bind only after each of the ten child lookups has found its view,
   * which is what makes the NonNull annotations hold.
   */
  private OfferUnlimitedDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnGetHelloUnlimited, @NonNull AppCompatTextView btnNoThanks,
      @NonNull AppCompatImageView coverImage, @NonNull ConstraintLayout mainLayout,
      @NonNull AppCompatTextView paymentDescription,
      @NonNull ScrollView paymentDescriptionScroll, @NonNull AppCompatTextView txtGetFullAccess,
      @NonNull AppCompatTextView txtNoLimit, @NonNull AppCompatTextView txtPeriod,
      @NonNull AppCompatTextView txtPrice) {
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

  @NonNull
  public static OfferUnlimitedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root has no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferUnlimitedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value the inflated root instead of the parent. The
    // manual addView then does the attaching, and it requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.offer_unlimited_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferUnlimitedDialogBinding bind(@NonNull View rootView) {
    // Assigned before each search, so a break leaves it holding the ID that was not found, ready
    // for the error message.
    int id;
    missingId: {
      id = R.id.btnGetHelloUnlimited;
      // Looks among the children of rootView. A null result breaks out, and a view of an
      // unexpected class fails the assignment with ClassCastException.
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

      // Reached only when all lookups returned views. If rootView is not a ConstraintLayout, the
      // cast throws ClassCastException.
      return new OfferUnlimitedDialogBinding((ConstraintLayout) rootView, btnGetHelloUnlimited,
          btnNoThanks, coverImage, mainLayout, paymentDescription, paymentDescriptionScroll,
          txtGetFullAccess, txtNoLimit, txtPeriod, txtPrice);
    }
    // The first missing view in field order is the only one reported. For example, with
    // paymentDescription and txtPrice both absent, only paymentDescription appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
