/*
 * Inflates a data-bound layout with two tappable areas and forwards each tap to the hosting
 * activity: the camera area calls its camera picker and the gallery area calls its image picker.
 * The fragment does no picking itself and keeps the binding only to reach those views.
 */
package net.lanrenia.hello.fragments.Chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.ChatUserActivity;
import net.lanrenia.hello.databinding.FragmentGalleryBinding;

public class GalleryFragment extends Fragment {

    FragmentGalleryBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gallery, container, false);

        // The cast requires the host to be ChatUserActivity; with any other host the click throws
        // ClassCastException.
        binding.relativeCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChatUserActivity)getActivity()).openCameraPicker();
            }
        });
        binding.relativegallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChatUserActivity)getActivity()).openImagePicker();
            }
        });

        return binding.getRoot();
    }
}
