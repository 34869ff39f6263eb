/*
 * Binds layout search_dialog to an object holding an image view, a text view and the root
 * ConstraintLayout. inflate creates the tree and passes it to bind. bind finds the two child views
 * by id, fails with NullPointerException naming the first absent one, and then builds the object.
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

import net.lanrenia.hello.R;

public final class SearchDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addImageView;

  @NonNull
  public final TextView countryTextView;

  /**
   * Refers to the same object as rootView; bind fills it by casting rootView rather than by
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout root;

  private SearchDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addImageView,
      @NonNull TextView countryTextView, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.addImageView = addImageView;
    this.countryTextView = countryTextView;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for it; attaching is left to the addView
   * call below, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static SearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // add_image_view is checked first, so if both views are absent the message names
      // add_image_view.
      id = R.id.add_image_view;
      ImageView addImageView = ViewBindings.findChildViewById(rootView, id);
      if (addImageView == null) {
        break missingId;
      }

      id = R.id.country_text_view;
      TextView countryTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryTextView == null) {
        break missingId;
      }

      // No lookup and no null check here: the root view itself becomes this field, so this step
      // never breaks out of the block.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new SearchDialogBinding((ConstraintLayout) rootView, addImageView, countryTextView,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
