/*
 * Keeps the files a user has picked to attach, uploads each one through FriendsChatHelper, and
 * shows them as thumbnails in a list view. Three collections hold the state: attachmentFiles sets
 * the row order and count, uploadingFiles marks uploads that have started, and uploadedAttachments
 * maps each finished file to the attachment the server returned. While a file is in the uploading
 * map without a result, its row shows a spinner; otherwise it shows a delete button. Deleting, a
 * failed upload and an oversized file all go through remove(File), which clears the file from all
 * three collections and reports the new count. getUploadedAttachments hands the finished
 * attachments to the caller.
 */
package net.lanrenia.hello.chat.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.quickblox.chat.model.QBAttachment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.lanrenia.hello.HelloApplication;
import net.lanrenia.hello.R;
import net.lanrenia.hello.chat.utils.FriendsChatHelper;
import net.lanrenia.hello.chat.utils.callback.ImageUploadCallback;

public class AttachmentPreviewAdapter extends BaseAdapter {

    private AttachmentCountChangedListener countListener;
    private AttachmentUploadErrorListener errorListener;
    private Context context;
    /**
     * Row order and getCount come from this list alone, so a file appears as a row only once add
     * has appended it.
     */
    private List<File> attachmentFiles;
    /**
     * Filled by the upload success callback. A file in this map is treated as done even if it is
     * still in uploadingFiles.
     */
    private Map<File, QBAttachment> uploadedAttachments;
    /**
     * Only key presence is read; the Integer value is always 1 and carries no meaning.
     */
    private Map<File, Integer> uploadingFiles;
    /**
     * Static, so every instance posts its refreshes to the same main-looper handler.
     */
    private final static Handler mainHandler = new Handler(Looper.getMainLooper());

    public AttachmentPreviewAdapter(Context context,
            AttachmentCountChangedListener attachmentCountChangedListener,
            AttachmentUploadErrorListener attachmentUploadErrorListener) {
        this.attachmentFiles = new ArrayList<>();
        this.context = context;
        // Each single put, remove or lookup on these wrapped maps is synchronized, but iterating
        // over a key set or value collection is not.
        this.uploadedAttachments = Collections.synchronizedMap(
                new HashMap<File, QBAttachment>());
        this.uploadingFiles = Collections.synchronizedMap(new HashMap<File, Integer>());
        this.countListener = attachmentCountChangedListener;
        this.errorListener = attachmentUploadErrorListener;
    }

    /**
     * True only between the start of an upload and its success. A file in neither map counts as
     * not uploading, so its row shows the delete button.
     */
    private boolean isUploading(File attachmentFile) {
        return uploadingFiles.containsKey(attachmentFile) && !uploadedAttachments
                .containsKey(attachmentFile);
    }

    private void refreshView() {
        this.notifyDataSetChanged();
    }

    /**
     * The limit is 10 * 1024 * 1024 = 10,485,760 bytes, and a file of exactly that size is
     * accepted. A file of 10,485,761 bytes takes the else branch and never enters any collection.
     */
    public void add(final File file) {
        if (file.length() <= 10 * 1024 * 1024) {
            // The file is marked as uploading before the upload starts, so its first bound row
            // shows the spinner instead of the delete button.
            uploadingFiles.put(file, 1);

            mainHandler.post(this::refreshView);

            ImageUploadCallback imageUploadCallback = new ImageUploadCallback() {

                private void notifyAdapterChanged() {
                    AttachmentPreviewAdapter.this.notifyDataSetChanged();
                }

                @Override
                public void onSuccess(QBAttachment qbAttachment) {
                    // One refresh is posted to the main thread and another is called directly
                    // after the maps are updated; the posted one runs after the file has moved
                    // maps.
                    mainHandler.post(this::notifyAdapterChanged);
                    // Removing from uploadingFiles and adding to uploadedAttachments makes
                    // isUploading false, so the next bind swaps the spinner for the delete button.
                    uploadingFiles.remove(file);
                    uploadedAttachments.put(file, qbAttachment);
                    AttachmentPreviewAdapter.this.notifyDataSetChanged();
                }

                @Override
                public void onError() {
                    Toast.makeText(context, "Failed to Upload!", Toast.LENGTH_LONG)
                            .show();
                    // After the toast and the error listener, remove(file) drops the row and
                    // reports the lower count.
                    errorListener.onAttachmentUploadError(
                            new Exception(
                                    "Failed to Upload!"));
                    remove(file);
                }
            };
            // The upload starts before the file is appended to attachmentFiles and before the
            // count listener hears the new count.
            FriendsChatHelper
                    .getInstance()
                    .uploadFileToServer(
                            file, context, imageUploadCallback);

            attachmentFiles.add(file);
            countListener.onAttachmentCountChanged(getCount());
        } else {
            Toast.makeText(context, "The maximum allowed image size is 10 MB.", Toast.LENGTH_LONG).show();
            errorListener
                    .onAttachmentUploadError(new Exception("Failed to Upload!"));
            // The file was never added, so this remove changes no collection; it still reports the
            // unchanged count and refreshes the view.
            remove(file);
        }
    }

    @Override
    public int getCount() {
        return attachmentFiles.size();
    }

    @Override
    public File getItem(int i) {
        return attachmentFiles.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The holder is stored in the view's tag, so a recycled row skips inflation and the
        // findViewById lookups.
        PreviewHolder holder;
        if (view == null) {
            holder = new PreviewHolder();
            view = LayoutInflater.from(context)
                    .inflate(R.layout.item_attachment_preview, viewGroup, false);
            holder.imageView = (ImageView) view
                    .findViewById(R.id.image_attachment_preview);
            holder.progressBar = (ProgressBar) view
                    .findViewById(R.id.progress_attachment_preview);
            holder.deleteButton = (ImageButton) view
                    .findViewById(R.id.button_attachment_preview_delete);
            view.setTag(holder);
        } else {
            holder = (PreviewHolder) view.getTag();
        }

        final File file = getItem(i);

        // The local file is loaded as a square thumbnail, with both sides sized from
        // chat_attachment_preview_size.
        Glide.with(context).load(file)
                .override((int) HelloApplication.getInstance().getResources()
                                .getDimension(R.dimen.chat_attachment_preview_size),
                        (int) HelloApplication.getInstance().getResources()
                                .getDimension(R.dimen.chat_attachment_preview_size))
                .into(holder.imageView);

        if (isUploading(file)) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.GONE);
            // The click listener is cleared so that a recycled row keeps no delete handler for the
            // file it showed before.
            holder.deleteButton.setOnClickListener(null);
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The file is captured at bind time, so the click removes that file even if
                    // positions have shifted since.
                    remove(file);
                }
            });
        }
        return view;
    }

    /**
     * Used by the delete button, by the upload error callback and for oversized files. A file that
     * is in no collection leaves them all unchanged.
     */
    public void remove(File file) {
        uploadingFiles.remove(file);
        uploadedAttachments.remove(file);
        attachmentFiles.remove(file);
        countListener.onAttachmentCountChanged(getCount());
        notifyDataSetChanged();
    }

    /**
     * Only finished uploads can be found. An attachment still uploading, or one never seen, is
     * ignored. The search stops at the first file whose attachment is equal, and the break stops
     * iteration right after remove changes the map.
     */
    public void remove(QBAttachment attachment) {
        if (uploadedAttachments.containsValue(attachment)) {
            Iterator<File> fileIterator = uploadedAttachments.keySet().iterator();

            File file;
            while(fileIterator.hasNext()) {
                file = fileIterator.next();
                if (uploadedAttachments.get(file).equals(attachment)) {
                    remove(file);
                    break;
                }
            }
        }

    }

    /**
     * Returns a new HashSet, so attachments that are equal collapse into one, and changing the
     * returned set does not touch the adapter.
     */
    public Collection<QBAttachment> getUploadedAttachments() {
        return new HashSet<>(uploadedAttachments.values());
    }

    private static class PreviewHolder {
        ImageButton deleteButton;
        ProgressBar progressBar;
        ImageView imageView;
    }

    /**
     * Called with the new row count after every add of an accepted file and after every remove.
     */
    public interface AttachmentCountChangedListener {
        void onAttachmentCountChanged(int count);
    }

    /**
     * Called whenever an upload fails or a file is over the size limit.
     */
    public interface AttachmentUploadErrorListener {
        void onAttachmentUploadError(Exception e);
    }
}
