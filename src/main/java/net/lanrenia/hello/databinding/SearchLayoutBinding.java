/*
 * Binds layout search_layout, whose RelativeLayout root contains the EditText
 * searchCountryEditText. With only one view to find, bind uses a plain if rather than a labelled
 * block.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanrenia.hello.R;

public final class SearchLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText searchCountryEditText;

  private SearchLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText searchCountryEditText) {
    this.rootView = rootView;
    this.searchCountryEditText = searchCountryEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params. The root is added to parent only when
   * attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.search_country_edit_text;
    EditText searchCountryEditText = ViewBindings.findChildViewById(rootView, id);
    // The view is absent: its id is turned into a resource name for the NullPointerException
    // message.
    if (searchCountryEditText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a RelativeLayout; any other root class throws
    // ClassCastException.
    return new SearchLayoutBinding((RelativeLayout) rootView, searchCountryEditText);
  }
}
