/*
 * Wraps the chat screen's two network operations: paged history fetches through the QuickBlox REST
 * chat service, and image uploads through the app's HelloApi, whose reply is turned into a
 * QuickBlox image attachment. One shared instance comes from getInstance, and it holds no state,
 * so calls do not depend on one another or on their order. History pages return through the
 * QBEntityCallback passed in. Upload results return through ImageUploadCallback and are always
 * posted to the main thread.
 */
package net.lanrenia.hello.chat.utils;

import android.content.Context;
import android.os.Handler;
import android.webkit.MimeTypeMap;

import com.quickblox.chat.QBRestChatService;
import com.quickblox.chat.model.QBAttachment;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.request.QBRequestGetBuilder;

import java.io.File;

import net.lanrenia.hello.chat.utils.callback.ImageUploadCallback;
import net.lanrenia.hello.models.ImageData;
import net.lanrenia.hello.models.ImageResponse;
import net.lanrenia.hello.services.HelloApi;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The chat screen's server calls: history pages and image uploads.
 */
public class FriendsChatHelper {

    /**
     * Messages per history page.
     */
    public static final int CHAT_HISTORY_ITEMS_PER_PAGE = 50;
    /**
     * Messages are sorted on this field in descending order, so skip counts back from the newest
     * message.
     */
    private static final String CHAT_HISTORY_ITEMS_SORT_FIELD = "date_sent";
    /**
     * Fallback MIME type used when the file name's extension maps to none.
     */
    private static final String DEFAULT_FILE_TYPE = "image/jpeg";

    /**
     * Set once by getInstance and guarded by the class lock that a static synchronized method
     * takes.
     */
    private static FriendsChatHelper instance;

    /**
     * Lazy singleton. The method is synchronized so two threads cannot each create an instance on
     * first use.
     */
    public static synchronized FriendsChatHelper getInstance() {
        if (instance == null) {
            instance = new FriendsChatHelper();
        }
        return instance;
    }

    private FriendsChatHelper() {
    }

    /**
     * Loads one page of the dialog's history, newest first, skipping the newest skip messages. The
     * callback gets an ArrayList of QBChatMessage.
     */
    public void loadChatHistory(QBChatDialog dialog, int skip, QBEntityCallback callback) {
        QBRequestGetBuilder requestBuilder = new QBRequestGetBuilder();
        // With 50 per page, skip 0 returns the newest 50 messages and skip 50 the next 50 older
        // ones. Passing the count already loaded therefore walks back through the history page by
        // page.
        requestBuilder.setSkip(skip);
        requestBuilder.setLimit(CHAT_HISTORY_ITEMS_PER_PAGE);
        requestBuilder.sortDesc(CHAT_HISTORY_ITEMS_SORT_FIELD);
        // performAsync returns at once, and the callback later receives either the page or an
        // error.
        QBRestChatService.getDialogMessages(dialog, requestBuilder).performAsync(callback);
    }

    /**
     * Uploads the image to the backend's chat media upload. On success the callback gets an image
     * attachment whose id is the stored file's uid and whose url is where the backend serves it.
     * The callback runs on the main thread.
     */
    public void uploadFileToServer(File file, Context context, final ImageUploadCallback callback) {
        // Created on the calling thread and bound to the main looper, so results reach the caller
        // on the main thread whatever thread Retrofit calls back on.
        final Handler handler = new Handler(context.getMainLooper());
        // The extension is the part after the last dot: "photo.png" gives "png" and then
        // "image/png". A name with no known extension, or one the method cannot parse, falls back
        // to JPEG.
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        final String fileType = mimeType != null ? mimeType : DEFAULT_FILE_TYPE;

        RequestBody requestBody = RequestBody.create(MediaType.parse(fileType), file);
        // The form field is named "file", carries the local file name, and streams the file's
        // bytes with the chosen type.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // Captured for the callback, which names the attachment after the local file rather than
        // after anything the server returns.
        final String fileName = file.getName();

        // The file travels in the multipart part, while ImageData sends the name and type
        // alongside it. enqueue makes the call asynchronous.
        HelloApi.Factory.getInstance().uploadAttachment(part, new ImageData(fileName, fileType))
                .enqueue(new Callback<ImageResponse>() {
                    @Override
                    public void onResponse(Call<ImageResponse> call, Response<ImageResponse> response) {
                        // body() is null for a non-2xx response, and a 2xx reply with no body is
                        // treated as a failure too.
                        final ImageResponse imageResponse = response.body();
                        if (!response.isSuccessful() || imageResponse == null) {
                            // HTTP errors and empty bodies both reach onError with no detail,
                            // because ImageUploadCallback cannot carry a cause.
                            handler.post(callback::onError);
                            return;
                        }
                        // Apart from the name, every attachment field comes from the server's
                        // reply: id, url, content type and size.
                        final QBAttachment attachment = new QBAttachment(QBAttachment.IMAGE_TYPE);
                        attachment.setId(imageResponse.getBlob_uid());
                        attachment.setUrl(imageResponse.getBlob_url());
                        attachment.setName(fileName);
                        attachment.setContentType(imageResponse.getBlob_type());
                        attachment.setSize(imageResponse.getSize());
                        // Posting keeps onSuccess on the main thread, the same as both error
                        // paths.
                        handler.post(() -> callback.onSuccess(attachment));
                    }

                    @Override
                    public void onFailure(Call<ImageResponse> call, Throwable t) {
                        // Connection failures and reply parsing errors arrive here. The Throwable
                        // is dropped.
                        handler.post(callback::onError);
                    }
                });
    }
}
