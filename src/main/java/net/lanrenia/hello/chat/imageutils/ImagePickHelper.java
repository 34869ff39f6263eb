/*
 * Opens the gallery or camera through a view-less ImagePickFragment added to the activity, so the
 * picker's result returns to that fragment. Its onActivityResult turns a gallery uri into a
 * compressed file through ImageUtils, or a camera thumbnail into a JPEG in the cache dir. It then
 * reports the file, a close or an error to the activity's OnImagePickedListener and removes
 * itself. The request code and source travel in the fragment's arguments.
 */
package net.lanrenia.hello.chat.imageutils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.lanrenia.hello.chat.listeners.OnImagePickedListener;
import net.lanrenia.hello.helpers.ImageUtils;

/**
 * Lets the user take a photo or choose an image, and hands the result as a file to the activity,
 * which must implement OnImagePickedListener.
 */
public class ImagePickHelper {

    private static final String FRAGMENT_TAG = "image_pick_fragment";

    /**
     * Opens the gallery when fromGallery is true, the camera otherwise. The result reaches the
     * activity's onImagePicked, onImagePickError or onImagePickClosed with the request code.
     */
    public void pickAnImage(FragmentActivity activity, int requestCode, boolean fromGallery) {
        ImagePickFragment fragment = ImagePickFragment.newInstance(requestCode, fromGallery);
        // Added by tag with no container; state loss is allowed so a pick requested after the
        // activity saved its state still goes through.
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * A fragment with no view that starts the picker and receives its result.
     */
    public static class ImagePickFragment extends Fragment {

        private static final String ARG_REQUEST_CODE = "request_code";
        private static final String ARG_FROM_GALLERY = "from_gallery";

        /**
         * Arguments rather than fields, so the request code and source survive the fragment being
         * recreated.
         */
        static ImagePickFragment newInstance(int requestCode, boolean fromGallery) {
            Bundle args = new Bundle();
            args.putInt(ARG_REQUEST_CODE, requestCode);
            args.putBoolean(ARG_FROM_GALLERY, fromGallery);
            ImagePickFragment fragment = new ImagePickFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The picker is started once; after a recreation the fragment only waits for the result.
            if (savedInstanceState == null) {
                Intent intent;
                if (requireArguments().getBoolean(ARG_FROM_GALLERY)) {
                    // GET_CONTENT with an image type and OPENABLE asks only for images that can be
                    // opened as a stream.
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                } else {
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                }
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult.
                startActivityForResult(intent, requireArguments().getInt(ARG_REQUEST_CODE));
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (!(getActivity() instanceof OnImagePickedListener)) {
                return;
            }
            OnImagePickedListener listener = (OnImagePickedListener) getActivity();
            try {
                // A cancelled picker, or one that returns no intent, counts as closed, not as an
                // error.
                if (resultCode != Activity.RESULT_OK || data == null) {
                    listener.onImagePickClosed(requestCode);
                } else if (data.getData() != null) {
                    Uri uri = data.getData();
                    // Gallery results come as a uri; a failure in compressing or saving it goes to
                    // the catch and becomes onImagePickError.
                    listener.onImagePicked(requestCode, ImageUtils.INSTANCE.compressAndSaveImage(requireContext(), uri));
                } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                    // Without an output uri the camera returns only a small bitmap in "data".
                    listener.onImagePicked(requestCode, saveBitmap((Bitmap) data.getExtras().get("data")));
                } else {
                    listener.onImagePickError(requestCode, new Exception("No image was returned"));
                }
            } catch (Exception e) {
                listener.onImagePickError(requestCode, e);
            }
            // Removed after every handled result, so the next pick adds a fresh fragment.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        private File saveBitmap(Bitmap bitmap) throws IOException {
            // The time in the name gives each photo its own file in the cache dir.
            File file = new File(requireContext().getCacheDir(), "chat_photo_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Written as JPEG at quality 80; the stream closes even if compress throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return file;
        }
    }
}
