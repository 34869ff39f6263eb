// Stand-in for the unserved Giphy SDK's GIF picker dialog (com.giphy.sdk.ui.views): the user types a GIF id and gets that Media back.
package com.giphy.sdk.ui.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.GPHContentType;
import com.giphy.sdk.ui.GPHSettings;

/**
 * Giphy's picker is a content service that is not available here. This dialog stands in for it:
 * it has one text field (tag "giphy_gif_id_input", hint "GIF id") for a GIF id; "Send" hands a
 * {@link Media} with that id to the {@link GifSelectionListener} and closes the dialog; closing
 * it any way reports {@link GifSelectionListener#onDismissed}.
 */
public class GiphyDialogFragment extends DialogFragment {

    /** Kotlin-style companion: {@code GiphyDialogFragment.Companion.newInstance(settings)}. */
    public static final Companion Companion = new Companion();

    /** The tag of the GIF id text field. */
    private static final String GIF_ID_INPUT_TAG = "giphy_gif_id_input";

    public interface GifSelectionListener {
        void onGifSelected(@NonNull Media media, @Nullable String searchTerm, @NonNull GPHContentType selectedContentType);

        void onDismissed(@NonNull GPHContentType selectedContentType);

        void didSearchTerm(@NonNull String term);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The settings argument is ignored here, unlike the SDK, whose dialog takes its layout and
         * content types from it.
         */
        public GiphyDialogFragment newInstance(GPHSettings settings) {
            return new GiphyDialogFragment();
        }
    }

    private GifSelectionListener gifSelectionListener;

    public GiphyDialogFragment() {
    }

    public void setGifSelectionListener(GifSelectionListener listener) {
        this.gifSelectionListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final EditText input = new EditText(requireContext());
        input.setTag(GIF_ID_INPUT_TAG);
        input.setHint("GIF id");
        input.setContentDescription("GIF id");
        input.setSingleLine(true);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        input.setImeOptions(EditorInfo.IME_ACTION_SEND);

        FrameLayout container = new FrameLayout(requireContext());
        int pad = Math.round(20 * requireContext().getResources().getDisplayMetrics().density);
        container.setPadding(pad, pad / 2, pad, 0);
        container.addView(input);

        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle("Send a GIF")
                .setView(container)
                .setPositiveButton("Send", null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // The Send button checks the id before the dialog closes.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                Button send = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                send.setOnClickListener(v -> submit(input));
            }
        });
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                submit(input);
                return true;
            }
            return false;
        });
        return dialog;
    }

    private void submit(EditText input) {
        String id = input.getText() == null ? "" : input.getText().toString().trim();
        if (!isGifId(id)) {
            input.setError("Enter a GIF id (letters and digits)");
            return;
        }
        GifSelectionListener listener = gifSelectionListener;
        if (listener != null) {
            // The search term is always null here and didSearchTerm is never called, as there is
            // no search; the SDK reports what the user searched.
            listener.onGifSelected(new Media(id), null, GPHContentType.gif);
        }
        dismiss();
    }

    /** A GIF id is a non-empty run of letters, digits, '-' or '_' (it goes into URLs). */
    private static boolean isGifId(String id) {
        if (id.isEmpty()) {
            return false;
        }
        for (int i = 0; i < id.length(); i++) {
            char c = id.charAt(i);
            boolean ok = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '_';
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        GifSelectionListener listener = gifSelectionListener;
        if (listener != null) {
            listener.onDismissed(GPHContentType.gif);
        }
    }
}
