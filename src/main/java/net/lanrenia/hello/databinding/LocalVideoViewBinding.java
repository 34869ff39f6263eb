/*
 * Binds the inflated local_video_view layout, giving typed access to a QuickBlox camera surface
 * and two image controls. The root RelativeLayout is exposed twice, as getRoot() and as
 * localSurfaceCard. Inflation always ends in bind, which resolves the three children by ID and
 * throws if any is absent. The caller therefore gets either a fully populated binding or an
 * exception.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quickblox.videochat.webrtc.view.QBRTCSurfaceView;

import net.lanrenia.hello.R;

public final class LocalVideoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgEndLocalVideo;

  @NonNull
  public final AppCompatImageView imgRotateCamera;

  /**
   * The root itself, not a child: bind casts the bound view, so this equals getRoot().
   */
  @NonNull
  public final RelativeLayout localSurfaceCard;

  @NonNull
  public final QBRTCSurfaceView myCamera;

  private LocalVideoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgEndLocalVideo, @NonNull AppCompatImageView imgRotateCamera,
      @NonNull RelativeLayout localSurfaceCard, @NonNull QBRTCSurfaceView myCamera) {
    this.rootView = rootView;
    this.imgEndLocalVideo = imgEndLocalVideo;
    this.imgRotateCamera = imgRotateCamera;
    this.localSurfaceCard = localSurfaceCard;
    this.myCamera = myCamera;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand below; a true attachToParent with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.local_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalVideoViewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Each ID is stored before its lookup so the error path can name whichever view was missing.
      id = R.id.imgEndLocalVideo;
      AppCompatImageView imgEndLocalVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgEndLocalVideo == null) {
        break missingId;
      }

      id = R.id.imgRotateCamera;
      AppCompatImageView imgRotateCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgRotateCamera == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout, before
      // myCamera is even checked.
      RelativeLayout localSurfaceCard = (RelativeLayout) rootView;

      id = R.id.myCamera;
      // If a view with this ID exists but is not a QBRTCSurfaceView, the assignment throws
      // ClassCastException instead of breaking out.
      QBRTCSurfaceView myCamera = ViewBindings.findChildViewById(rootView, id);
      if (myCamera == null) {
        break missingId;
      }

      return new LocalVideoViewBinding((RelativeLayout) rootView, imgEndLocalVideo, imgRotateCamera,
          localSurfaceCard, myCamera);
    }
    // id still holds the last ID tried, e.g. R.id.myCamera when only the camera view is absent,
    // and the resource name of that ID goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
