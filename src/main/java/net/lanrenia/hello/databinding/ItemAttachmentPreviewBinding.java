/*
 * Inflates the item_attachment_preview layout, a FrameLayout holding a delete button, an image and
 * a progress bar, and binds all three to fields. Both inflate overloads pass the new view tree to
 * bind. bind looks up each view in a fixed order and throws a NullPointerException naming the
 * first one absent. getRoot returns the FrameLayout, so callers add that view to their container.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lanrenia.hello.R;

public final class ItemAttachmentPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton buttonAttachmentPreviewDelete;

  @NonNull
  public final ImageView imageAttachmentPreview;

  @NonNull
  public final ProgressBar progressAttachmentPreview;

  private ItemAttachmentPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton buttonAttachmentPreviewDelete,
      @NonNull ImageView imageAttachmentPreview,
      @NonNull ProgressBar progressAttachmentPreview) {
    this.rootView = rootView;
    this.buttonAttachmentPreviewDelete = buttonAttachmentPreviewDelete;
    this.imageAttachmentPreview = imageAttachmentPreview;
    this.progressAttachmentPreview = progressAttachmentPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is separate, so attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_attachment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachmentPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order of lookups sets which id is reported. For example, with the delete button present but
    // the image absent, id is R.id.image_attachment_preview when the break happens, and the
    // progress bar is never looked up.
    missingId: {
      id = R.id.button_attachment_preview_delete;
      ImageButton buttonAttachmentPreviewDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonAttachmentPreviewDelete == null) {
        break missingId;
      }

      id = R.id.image_attachment_preview;
      ImageView imageAttachmentPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageAttachmentPreview == null) {
        break missingId;
      }

      id = R.id.progress_attachment_preview;
      ProgressBar progressAttachmentPreview = ViewBindings.findChildViewById(rootView, id);
      if (progressAttachmentPreview == null) {
        break missingId;
      }

      // A rootView that is not a FrameLayout throws ClassCastException rather than the
      // missing-view exception.
      return new ItemAttachmentPreviewBinding((FrameLayout) rootView,
          buttonAttachmentPreviewDelete, imageAttachmentPreview, progressAttachmentPreview);
    }
    // Only reached through a break, so id is always the id of a view that was looked up and found
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
