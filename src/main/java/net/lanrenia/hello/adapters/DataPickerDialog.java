/*
 * Shows an AlertDialog around two text fields and, on OK, passes both texts to an
 * ExampleDialogListener found in onAttach: the parent fragment first, otherwise the host activity.
 * Cancel, or OK with no listener, closes the dialog without a call.
 */
package net.lanrenia.hello.adapters;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import net.lanrenia.hello.databinding.LayoutDatapickerDialogBinding;

/**
 * A dialog with two text fields (layout_datapicker_dialog) that hands what was typed to its
 * listener on OK. The listener is the parent fragment when it listens, else the activity.
 */
public class DataPickerDialog extends AppCompatDialogFragment {

    private LayoutDatapickerDialogBinding binding;
    private ExampleDialogListener listener;

    public DataPickerDialog() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Checking the parent fragment first lets a fragment that opened this dialog receive the
        // texts even when its activity also implements the listener.
        if (getParentFragment() instanceof ExampleDialogListener) {
            listener = (ExampleDialogListener) getParentFragment();
        } else if (context instanceof ExampleDialogListener) {
            listener = (ExampleDialogListener) context;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The binding is kept so the OK handler reads the fields as they are when the button is
        // pressed.
        binding = LayoutDatapickerDialogBinding.inflate(requireActivity().getLayoutInflater());
        return new AlertDialog.Builder(requireActivity())
                .setView(binding.getRoot())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                })
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        // The second argument carries the editPassword text.
                        listener.applyTexts(binding.editUsername.getText().toString(),
                                binding.editPassword.getText().toString());
                    }
                })
                .create();
    }

    public interface ExampleDialogListener {
        void applyTexts(String username, String title);
    }
}
