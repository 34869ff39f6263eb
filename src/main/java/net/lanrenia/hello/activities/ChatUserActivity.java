/*
 * Runs a one-to-one chat screen with a single friend whose id, name and push token arrive as
 * intent extras. On creation it asks the chat service to create a private dialog. Only when the
 * server's dialog comes back does it attach a message listener and load history a page at a time,
 * as the adapter asks for more. Every outgoing text, picked image, GIF link and emoji reaction
 * passes through sendMessage. That method sends the chat message, then a system message carrying a
 * short summary, and a push request through the app's API when a push token is known. The bottom
 * bar switches between text entry, an emoji panel and the image picker, with width and icon
 * animations driven by the text field's content and the galleryMode flag.
 */
package net.lanrenia.hello.activities;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.GPHContentType;
import com.giphy.sdk.ui.GPHSettings;
import com.giphy.sdk.ui.Giphy;
import com.giphy.sdk.ui.views.GiphyDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBRestChatService;
import com.quickblox.chat.QBSystemMessagesManager;
import com.quickblox.chat.exception.QBChatException;
import com.quickblox.chat.listeners.QBChatDialogMessageListener;
import com.quickblox.chat.listeners.QBSystemMessageListener;
import com.quickblox.chat.model.QBAttachment;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.chat.utils.DialogUtils;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import net.lanrenia.hello.R;
import net.lanrenia.hello.chat.adapters.AttachmentPreviewAdapter;
import net.lanrenia.hello.chat.adapters.ChatAdapter;
import net.lanrenia.hello.chat.imageutils.ImagePickHelper;
import net.lanrenia.hello.chat.listeners.OnImagePickedListener;
import net.lanrenia.hello.chat.listeners.OnItemInfoExpandedListener;
import net.lanrenia.hello.chat.listeners.PaginationHistoryListener;
import net.lanrenia.hello.chat.utils.FriendsChatHelper;
import net.lanrenia.hello.chat.widget.AttachmentPreviewAdapterView;
import net.lanrenia.hello.databinding.ActivityChatUserBinding;
import net.lanrenia.hello.fragments.Chat.EmojiFragment;
import net.lanrenia.hello.helpers.ImageUtils;
import net.lanrenia.hello.models.SendNotificationModel;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.services.HelloApi;
import net.lanrenia.hello.utils.FirebaseHelper;
import net.lanrenia.hello.utils.Utils;
import net.lanrenia.hello.utils.dialogs.HelloDialogUtils;
import net.lanrenia.hello.utils.fragments.ExtensionsKt;

import org.jivesoftware.smack.SmackException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Acting as TextWatcher for its own message field means every edit reruns the send-bar layout and
 * animation. As OnImagePickedListener it receives picked files from ImagePickHelper under request
 * code 721.
 */
public class ChatUserActivity extends BaseActivity implements OnImagePickedListener, TextWatcher {

    private ActivityChatUserBinding binding;
    /**
     * A reaction is exchanged with the friend as an index into this table. sendEmoji sends the
     * index as text, and the system message listener parses it back and ignores values outside
     * 0..11. Order matters, because setupEmojiImageView swaps indices 2, 3 and 5 for named looping
     * resources.
     */
    int[] emojiResIds = { R.raw.love, R.raw.kiss, R.raw.innocent, R.raw.tongue, R.raw.cool, R.raw.lol, R.raw.poop,
            R.raw.disappointed, R.raw.angry, R.raw.scared, R.raw.crying, R.raw.zip };
    /**
     * Starts as a locally built private dialog and is replaced by the server's copy in the
     * createChatDialog callback. The message listener and history loading only run after that
     * replacement.
     */
    private QBChatDialog dialog;
    private AttachmentPreviewAdapter attachmentAdapter;
    private ChatAdapter chatAdapter;
    private StickyListHeadersListView listView;
    /**
     * Holds messages that arrive before the first history page has created chatAdapter. When the
     * adapter is built they are merged in, skipping any the list already contains.
     */
    private ArrayList<QBChatMessage> pendingMessages;
    /**
     * Skip count for the next history request. loadChatHistory advances it by one page as soon as
     * the request is issued, and the error path steps it back, so a failed page is asked for again
     * on the next call.
     */
    private int historyOffset = 0;
    /**
     * True while the bar's left button shows the image icon, in which case a gallery click opens
     * the panel and picker; false means a click restores image mode. Only the update listeners in
     * textFieldAnimation change it.
     */
    private boolean galleryMode = true;
    /**
     * Send-container width captured on the first textFieldAnimation call; null until that call.
     */
    private Integer sendContainerBaseWidth;
    private LottieAnimationView progressView;
    private String pushToken;
    private QBSystemMessagesManager systemMessagesManager;
    private QBSystemMessageListener systemMessageListener;
    /**
     * firstLoad and lastIncoming carry the sender direction across history pages, so each message
     * can be tagged isFirstBubble when the sender differs from the message before it.
     */
    private boolean firstLoad = true;
    private boolean lastIncoming = false;
    /**
     * Friend's user id from the FriendId extra, 0 when the extra is absent. It builds the private
     * dialog and is the only sender whose reactions are accepted.
     */
    private int friendId;
    private String friendName;
    private WebView webView;
    private RelativeLayout addLayout;
    private TextView closeTextView;
    private ActivityResultLauncher pickMediaLauncher;
    private ActivityResultLauncher micPermissionLauncher;
    /**
     * These three fields are overwritten by sendNotification on each push request.
     */
    String senderName;
    String messageToSend;
    String senderToken;

    /**
     * Classifies by substring of the body, so any text containing that domain counts as a GIF; a
     * null body gives false.
     */
    public static boolean isGiphyAttachments(QBChatMessage messages) {
        return messages.getBody() != null && messages.getBody().contains("giphy.com");
    }

    /**
     * Same substring test for the marker that sendEmoji prefixes, so a body such as "reaction/4"
     * counts as a reaction.
     */
    public static boolean isReaction(QBChatMessage messages) {
        return messages.getBody() != null && messages.getBody().contains("reaction/");
    }

    /**
     * String overloads used on push text in sendNotification; both null and empty text give false.
     */
    public static boolean isGiphyAttachments(String htmlText) {
        return htmlText != null && !htmlText.isEmpty() && htmlText.contains("giphy.com");
    }

    public static boolean isReaction(String htmlText) {
        return htmlText != null && !htmlText.isEmpty() && htmlText.contains("reaction/");
    }

    /**
     * The system-bar-backgrounds flag has to be set for the window to draw the status and
     * navigation bar colours set below.
     */
    public static void setStatusBarGradient(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(R.color.colorStatusBar));
        window.setNavigationBarColor(activity.getResources().getColor(R.color.transparent));

    }

    /**
     * Animates the view's layout width from currentWidth to newWidth over 500 ms. It writes each
     * value into the view's existing LayoutParams and requests layout, so the view must already
     * have LayoutParams.
     */
    public static void slideView(View view, int currentWidth, int newWidth) {

        ValueAnimator slideAnimator = ValueAnimator.ofInt(currentWidth, newWidth).setDuration(500);

        // We use an update listener which listens to each tick
        // and manually updates the width of the view

        slideAnimator.addUpdateListener(animation -> {
            Integer value = (Integer) animation.getAnimatedValue();
            view.getLayoutParams().width = value.intValue();
            view.requestLayout();
        });

        // We use an animationset to play the animation

        AnimatorSet animationSet = new AnimatorSet();
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.play(slideAnimator);
        animationSet.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout, and the findViewById calls below look up views in that
        // same hierarchy.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat_user);
        addLayout = (RelativeLayout) findViewById(R.id.add_relative_layout);
        closeTextView = (TextView) findViewById(R.id.close_tex_view);
        webView = (WebView) findViewById(R.id.web_view);
        binding.listChatMessages.setDivider(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        binding.listChatMessages.setDividerHeight(0);

        // Must be registered during onCreate, before the activity starts. GetContent hands its
        // result to onImageUriPicked, with a null Uri when nothing was chosen.
        pickMediaLauncher = registerForActivityResult(
                new ActivityResultContracts.GetContent(),
                this::onImageUriPicked);

        setStatusBarGradient(ChatUserActivity.this);

        // Configured here so the SDK is ready before the gif button creates a GiphyDialogFragment.
        Giphy.INSTANCE.configure(this, getString(R.string.giphy_key));
        GPHSettings settings = new GPHSettings();
        binding.gallery.setImageTintList(ContextCompat.getColorStateList(this, R.color.hello_dark_gray));

        GiphyDialogFragment.GifSelectionListener gifSelectionListener = new GiphyDialogFragment.GifSelectionListener() {
            @Override
            public void onDismissed(@NonNull GPHContentType gphContentType) {
            }

            @Override
            public void onGifSelected(@NonNull Media media, @Nullable String s, @NonNull GPHContentType gphContentType) {
                QBAttachment Giphyattachment = new QBAttachment("url");
                Giphyattachment.setUrl(media.getUrl());
                // Only the GIF id is used: the message is a plain text link built from it, and the
                // true Gif flag makes sendMessage send a gifMessage push.
                String gifLink = "https://media.giphy.com/media/" + media.getId() + "/giphy.gif";
                sendMessage(gifLink, null, true);

            }

            @Override
            public void didSearchTerm(@NonNull String s) {
            }
        };


        binding.imageViewback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.emojiImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the reaction overlay hides it at once instead of waiting for the delayed
                // scale-down.
                binding.emojiImageView.setVisibility(View.GONE);
            }
        });

        binding.gif.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                scrollToBottom();
                GiphyDialogFragment gifsDialogFragment = GiphyDialogFragment.Companion.newInstance(settings);

                // With slide true the emoji or picker panel is hidden and the send bar is pinned
                // back to the bottom before the GIF dialog opens.
                updateSendLayout(true, false);

                gifsDialogFragment.setGifSelectionListener(gifSelectionListener);
                gifsDialogFragment.show(getSupportFragmentManager(), "gifs_dialog");
            }
        });

        systemMessagesManager = QBChatService.getInstance().getSystemMessagesManager();
        systemMessageListener = new QBSystemMessageListener() {
            @Override
            public void processMessage(QBChatMessage qbChatMessage) {

                // Accepts only system messages whose notification-type property equals the
                // reaction value and whose sender is the friend. The body is the emoji index, so
                // "4" plays emojiResIds[4]; a non-numeric body or one outside 0..11 is ignored.
                if (qbChatMessage.getProperties().get("com.feelinghello.INCALL_NOTIFICATION_TYPE") != null
                        && qbChatMessage.getProperties().get("com.feelinghello.INCALL_NOTIFICATION_TYPE").equals("com.feelinghello.REACTION")
                        && qbChatMessage.getSenderId() == friendId) {
                    int emojiIndex;
                    try {
                        emojiIndex = Integer.parseInt(qbChatMessage.getBody());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if (emojiIndex >= 0 && emojiIndex < emojiResIds.length) {
                        setupEmojiImageView(emojiIndex);
                    }
                }
            }

            @Override
            public void processError(QBChatException e, QBChatMessage qbChatMessage) {

            }
        };
        try {

            // If the chat service has no system messages manager yet, the NullPointerException is
            // caught and the screen runs without a reaction listener.
            systemMessagesManager.addSystemMessageListener(systemMessageListener);

        } catch (NullPointerException e) {
        }
        Utils.trackScreenWithData("HScreenChat", null, getHelloApplication());
        FirebaseHelper.setScreen(FirebaseAnalytics.getInstance(this), this, "HScreenChat", null);
        friendId = getIntent().getIntExtra("FriendId", 0);
        pushToken = getIntent().getStringExtra("push_notification_token");
        String nameExtra = getIntent().getStringExtra("Name");

        // Storage permission is requested up front under 753. onRequestPermissionsResult only acts
        // on 754, so this request's result triggers nothing further here.
        if (!hasStoragePermission()) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 753);
        }

        attachmentAdapter = new AttachmentPreviewAdapter(
                this,
                new AttachmentPreviewAdapter.AttachmentCountChangedListener() {
                    public void onAttachmentCountChanged(int count) {
                        // The preview strip is visible only while at least one attachment is
                        // queued; it hides when the count drops to 0, for example after
                        // sendMessage removes the last sent attachment.
                        binding.layoutAttachmentPreviewContainer.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
                    }
                },
                new AttachmentPreviewAdapter.AttachmentUploadErrorListener() {
                    @Override
                    public void onAttachmentUploadError(final Exception e) {
                    }
                }
        );
        AttachmentPreviewAdapterView previewAdapterView = (AttachmentPreviewAdapterView) findViewById(R.id.adapter_view_attachment_preview);
        previewAdapterView.setAdapter(attachmentAdapter);
        friendName = getIntent().getStringExtra("Name");
        binding.customActionBarTitle.setText(friendName);

        listView = (StickyListHeadersListView) findViewById(R.id.list_chat_messages);
        progressView = (LottieAnimationView) findViewById(R.id.progress_chat);
        ImageView call = findViewById(R.id.make_a_call_button);
        // A private dialog is built locally from the friend id and named from the extras, then
        // created on the server. On success the server copy replaces it and startChat runs. On
        // error only a toast is shown, so no listener is attached and no history loads.
        dialog = DialogUtils.buildPrivateDialog(friendId);
        dialog.setName(nameExtra);
        QBRestChatService.createChatDialog(dialog).performAsync(new QBEntityCallback<QBChatDialog>() {
            @Override
            public void onSuccess(QBChatDialog qbChatDialog, Bundle bundle) {
                dialog = qbChatDialog;
                startChat();
            }

            @Override
            public void onError(QBResponseException e) {
                Toast.makeText(ChatUserActivity.this, "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        binding.buttonChatSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Queued attachments go only when every one has finished uploading, each as its
                // own message. With 2 queued and 1 uploaded, a toast asks the user to wait and
                // none are sent. Typed text is then sent as a separate message whatever happened
                // to the attachments.
                int allAttachmentCount = attachmentAdapter.getCount();
                Collection<QBAttachment> uploadedAttachments = attachmentAdapter.getUploadedAttachments();
                if (!uploadedAttachments.isEmpty()) {
                    if (uploadedAttachments.size() == allAttachmentCount) {
                        for (QBAttachment kbAttachment : uploadedAttachments) {
                            sendMessage(null, kbAttachment, false);
                        }
                    } else {
                        Toast.makeText(ChatUserActivity.this,
                                getResources().getString(R.string.chat_wait_for_attachments_to_upload),
                                Toast.LENGTH_LONG).show();
                    }
                }
                String body = binding.editChatMessage.getText().toString();
                if (!TextUtils.isEmpty(body)) {
                    sendMessage(binding.editChatMessage.getText().toString(), null, false);
                }
            }
        });

        // The keyboard's send action reuses the same send logic as the send button, through
        // onEditorAction.
        binding.editChatMessage.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        // The first callback starts the call flow when the microphone is granted, and the second
        // shows a toast on denial. The third shows a dialog whose positive button opens this app's
        // settings page. Each lambda returns null because the Kotlin callbacks expect Unit.
        micPermissionLauncher = ExtensionsKt.registerPermissionLauncher(
                this,
                Manifest.permission.RECORD_AUDIO,
                permission -> {
                    Log.d("MicrophonePermissionCheck", "Granted " + permission);
                    startCallActivity();
                    return null;
                },
                permission -> {
                    Log.d("MicrophonePermissionCheck", "Denied " + permission);
                    Toast.makeText(this, "You cannot use this feature without allowing microphone permissions", Toast.LENGTH_SHORT).show();
                    return null;
                },
                permission -> {
                    HelloDialogUtils.showPermissionsDialog(
                            this,
                            "Permission Denied",
                            "To use this feature, enable microphone access in Settings.",
                            "Settings",
                            "Cancel",
                            this::openAppSettings,
                            () -> {
                                Toast.makeText(this, "You cannot use this feature without allowing microphone permissions", Toast.LENGTH_SHORT).show();
                                return null;
                            }
                    );
                    return null;
                }
        );

        // Every keystroke reruns textFieldAnimation, and text that is not blank also reruns
        // updateSendLayout(true, true).
        binding.editChatMessage.addTextChangedListener(this);
        binding.editChatMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSendLayout(true, true);
            }
        });

        binding.gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToBottom();

                // In image mode the keyboard closes and, after the delay, the panel opens the
                // image picker. Otherwise the bar just switches back to image mode.
                if (galleryMode) {
                    updateSendLayout(false, true);
                } else {
                    textFieldAnimation(true);
                }

            }
        });
        // Every call-button tap goes through the microphone permission launcher; startCallActivity
        // runs only from its granted callback.
        call.setOnClickListener(v -> {
                micPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
        });
    }

    /**
     * Opens the system details page for this app's package. It returns Unit as null to fit the
     * Kotlin callback type of the permissions dialog.
     */
    private Unit openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", "net.lanrenia.hello", null));
        startActivity(intent);
        return null;
    }

    /**
     * Sends a "call" push to the friend before starting the ringing screen with the friend's id,
     * name and push token. An exception from either step is caught and reported with a toast.
     */
    private void startCallActivity() {
        try {
            sendNotification(HelloUserPreferences.getInstance().getHelloUserUsernamePreferences()
                    + " is calling you.", dialog.getRecipientId(), "call");
            Intent intent = new Intent(this, RingingMyFriendActivity.class);
            intent.putExtra("FriendId", friendId);
            intent.putExtra("Name", friendName);
            intent.putExtra("friendPushToken", pushToken);
            startActivityForResult(intent, 0);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Something went wrong! Please Try again!", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Needs dialog to hold the server copy, because the listener is attached to that instance and
     * history is requested for it.
     */
    private void startChat() {
        DialogMessageListener chatMessageListener = new DialogMessageListener();
        dialog.addMessageListener(chatMessageListener);
        loadChatHistory();
    }

    /**
     * True only when both write and read storage permissions are granted.
     */
    private boolean hasStoragePermission() {
        int hasWritePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int hasReadPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        return hasWritePermission == PackageManager.PERMISSION_GRANTED && hasReadPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only when all three media permissions are granted, including the user-selected visual
     * media one.
     */
    private boolean hasMediaPermission() {
        int readMediaImages = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
        int readMediaVideo = checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO);
        int readMediaVisualUser = checkSelfPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        return readMediaImages == PackageManager.PERMISSION_GRANTED && readMediaVideo == PackageManager.PERMISSION_GRANTED &&
                readMediaVisualUser == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Compresses the chosen image into a file and passes it to onImagePicked under 721, the same
     * code ImagePickHelper uses, so both picker paths end in the same place.
     */
    private void onImageUriPicked(Uri uri) {
        if (uri != null) {
            File compressedFile = ImageUtils.INSTANCE.compressAndSaveImage(this, uri);
            onImagePicked(721, compressedFile);
        } else {
            Toast.makeText(this, "No image selected", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only request code 721 is handled. The file is queued in the preview adapter for upload, the
     * panel is hidden with the bar pinned to the bottom, and the bar switches to send mode.
     */
    @Override
    public void onImagePicked(int requestCode, File imageFile) {
        switch (requestCode) {
            case 721:
                attachmentAdapter.add(imageFile);
                updateSendLayout(true, true);
                textFieldAnimation(false);
                break;
        }
    }

    /**
     * Handles only IME_ACTION_SEND and returns true to consume it; any other action returns false
     * and keeps the editor's default behaviour.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            int allAttachmentCount = attachmentAdapter.getCount();
            Collection<QBAttachment> uploadedAttachments = attachmentAdapter.getUploadedAttachments();

            if (!uploadedAttachments.isEmpty()) {
                if (uploadedAttachments.size() == allAttachmentCount) {
                    for (QBAttachment kbAttachment : uploadedAttachments) {
                        sendMessage(null, kbAttachment, false);
                    }
                } else {
                    Toast.makeText(ChatUserActivity.this,
                            getResources().getString(R.string.chat_wait_for_attachments_to_upload),
                            Toast.LENGTH_LONG).show();
                }
            }
            String body = binding.editChatMessage.getText().toString();
            if (!TextUtils.isEmpty(body)) {
                sendMessage(binding.editChatMessage.getText().toString(), null, false);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the reaction listener so the shared system messages manager does not keep
        // calling into this finished activity.
        if (systemMessagesManager != null && systemMessageListener != null) {
            systemMessagesManager.removeSystemMessageListener(systemMessageListener);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only 754, the media permission request on Android 13 and newer, is handled. If the first
        // requested permission was granted, the GetContent picker opens.
        if (requestCode == 754) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pickMediaLauncher.launch("image/*");
                }
            }

        }
    }

    /**
     * Requests a page starting at the current historyOffset. The increment at the end runs as soon
     * as the request is issued, not in the callback. With page size P the first call asks from 0
     * and leaves the offset at P, so the next call asks from P.
     */
    private void loadChatHistory() {
        FriendsChatHelper.getInstance().loadChatHistory(dialog, historyOffset, new QBEntityCallback() {
            @Override
            public void onSuccess(Object o, Bundle bundle) {
                handleHistory((ArrayList<QBChatMessage>) o, bundle);
            }

            @Override
            public void onError(QBResponseException e) {
                progressView.setVisibility(View.GONE);
                // Undoes the increment made when this request was issued, so the same page is
                // requested again on the next call.
                historyOffset = historyOffset - FriendsChatHelper.CHAT_HISTORY_ITEMS_PER_PAGE;
                Utils.logDebug("Hello", "An error ocured while getting history. " + e.getErrors());
            }

            private void handleHistory(ArrayList<QBChatMessage> chatMessages, Bundle bundle) {
                // Each page is reversed in place before tagging, so the bubble flags follow the
                // order in which the messages are handed to the adapter.
                Collections.reverse(chatMessages);
                for (QBChatMessage chatMessage : chatMessages) {
                    boolean incoming = isIncoming(chatMessage);

                    // For the very first message ever handled, lastIncoming is set to the opposite
                    // of its direction, so that message is always tagged as a first bubble.
                    if (firstLoad) {
                        firstLoad = false;
                        lastIncoming = !incoming;
                    }

                    // A tag goes on whenever the direction changes. For messages from the friend,
                    // the friend again, then this user, the flags are true, false, true.
                    if (lastIncoming != incoming) {
                        lastIncoming = incoming;
                        chatMessage.setProperty("isFirstBubble", "true");
                    } else {
                        chatMessage.setProperty("isFirstBubble", "false");
                    }

                }
                // The adapter is created from the first page that loads successfully. Later pages
                // are added to it, and its pagination callback requests the next page.
                if (chatAdapter == null) {
                    chatAdapter = new ChatAdapter(ChatUserActivity.this, dialog, chatMessages);
                    chatAdapter.setPaginationHistoryListener(new PaginationHistoryListener() {
                        @Override
                        public void downloadMore() {
                            loadChatHistory();
                        }
                    });
                    chatAdapter.setOnItemInfoExpandedListener(new OnItemInfoExpandedListener() {

                        //change list scrolling smoothly if last item is expanded
                        @Override
                        public void onItemInfoExpanded(final int position) {
                            // The last row is selected directly on the UI thread; any other row is
                            // scrolled to smoothly.
                            if (isLastItem(position)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listView.setSelection(position);
                                    }
                                });
                            } else {
                                listView.smoothScrollToPosition(position);
                            }
                        }

                        private boolean isLastItem(int position) {
                            return position == chatAdapter.getCount() - 1;
                        }
                    });

                    // contains relies on QBChatMessage equality, so a buffered message already
                    // present in the first page is not added twice.
                    if (pendingMessages != null && !pendingMessages.isEmpty()) {

                        List<QBChatMessage> chatList = chatAdapter.getList();
                        for (QBChatMessage pendingMessage : pendingMessages) {
                            if (!chatList.contains(pendingMessage)) {
                                chatAdapter.add(pendingMessage);
                            }
                        }
                    }
                    listView.setAdapter(chatAdapter);
                    listView.setAreHeadersSticky(false);
                    listView.setDivider(null);
                } else {
                    chatAdapter.addList(chatMessages);
                    // Selects the position equal to the page length, so position 20 for a
                    // 20-message page.
                    listView.setSelection(chatMessages.size());
                }
                progressView.setVisibility(View.GONE);
            }
        });
        historyOffset += FriendsChatHelper.CHAT_HISTORY_ITEMS_PER_PAGE;
    }

    /**
     * Incoming means sent by the dialog's recipient. The result is false when dialog or the sender
     * id is null.
     */
    public boolean isIncoming(QBChatMessage chatMessage) {
        return dialog != null && (chatMessage.getSenderId() != null && chatMessage.getSenderId().equals(dialog.getRecipientId()));
    }

    /**
     * Puts the fragment into the myView container, replacing whatever panel it held.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(binding.myView.getId(), fragment);
        transaction.commit();
    }

    /**
     * With slide true the panel is hidden and the send bar pinned to the parent bottom at once.
     * With slide false the keyboard is hidden, and after 500 ms the panel is shown and the bar
     * placed above it. Then emoji true opens the image picker and emoji false shows the emoji
     * fragment.
     */
    private void updateSendLayout(Boolean slide, Boolean emoji) {
        RelativeLayout.LayoutParams lay = (RelativeLayout.LayoutParams) binding.layoutChatSendContainer.getLayoutParams();
        RelativeLayout.LayoutParams myViewParams = (RelativeLayout.LayoutParams) binding.myView.getLayoutParams();
        if (slide) {
            binding.myView.setVisibility(View.INVISIBLE);
            lay.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            binding.layoutChatSendContainer.setLayoutParams(lay);
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.editChatMessage.getWindowToken(), 0);
            // A single 500 ms countdown whose onTick does nothing; only onFinish does work.
            new CountDownTimer(500, 500) { // adjust the milli seconds here

                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {
                    binding.myView.setVisibility(View.VISIBLE);
                    lay.addRule(RelativeLayout.ABOVE, binding.myView.getId());

                    if (emoji) {
                        openImagePicker();
                    } else {

                        replaceFragment(new EmojiFragment().newInstance(ChatUserActivity.this));
                    }
                    // Passing 0 removes the bottom rule added by the slide branch, so only ABOVE
                    // positions the bar. setLayoutParams then applies both rule changes together.
                    lay.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                    binding.layoutChatSendContainer.setLayoutParams(lay);
                }

            }.start();
        }
    }

    /**
     * The index must lie in 0..11 or the array read throws. Most indices load by resource id, but
     * 2, 3 and 5 load named looping raw resources instead. The overlay stays up for 3 seconds.
     */
    public void setupEmojiImageView(int emojiIndex) {
        int emojiResId = emojiResIds[emojiIndex];

        // Determine the URI based on the emojiIndex
        String uriString = "android.resource://" + getPackageName() + "/" + emojiResId;

        if (emojiIndex == 3) {
            uriString = "android.resource://" + getPackageName() + "/raw/tonge_loop";
        } else if (emojiIndex == 5) {
            uriString = "android.resource://" + getPackageName() + "/raw/lol_loop";
        } else if (emojiIndex == 2) {
            uriString = "android.resource://" + getPackageName() + "/raw/innocentt_loop";
        }

        Glide.with(this).load(Uri.parse(uriString))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into((binding.emojiImageView));
        binding.emojiImageView.setVisibility(View.VISIBLE);
        binding.emojiImageView.bringToFront();
        // Create the scale-up animation
        Animation scaleUpAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_up);
        binding.emojiImageView.startAnimation(scaleUpAnimation);
        binding.emojiImageView.setVisibility(View.VISIBLE);

        // After 3000 ms the scale-down animation starts, and the view is made invisible in the
        // same step.
        binding.emojiImageView.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Hide image view and start scale-down animation
                Animation scaleDownAnimation = AnimationUtils.loadAnimation(ChatUserActivity.this, R.anim.scale_down);
                binding.emojiImageView.startAnimation(scaleDownAnimation);
                binding.emojiImageView.setVisibility(View.INVISIBLE);

            }
        }, 3000);

    }

    private void scrollToLastItem() {
        // Selects the final row; with an empty list this passes -1.
        listView.setSelection(listView.getCount() - 1);
    }

    /**
     * Before the first history page builds the adapter, messages are kept in pendingMessages,
     * created on first use. After that they are appended and the list jumps to the end.
     */
    public void showMessage(QBChatMessage chatMessage) {
        if (chatAdapter != null) {
            chatAdapter.add(chatMessage);
            scrollToLastItem();
        } else {
            if (pendingMessages == null) {
                pendingMessages = new ArrayList<>();
            }
            pendingMessages.add(chatMessage);
        }
    }

    private void scrollToBottom() {
        // Posted so the selection runs after pending layout work on the list; it does nothing
        // while no adapter exists.
        listView.post(new Runnable() {
            @Override
            public void run() {
                if (chatAdapter != null) {
                    listView.setSelection(chatAdapter.getCount() - 1);
                }
            }
        });
    }


    /**
     * Public with a single View parameter, the signature an android:onClick layout handler needs.
     */
    public void onBackArrowClick(View view) {
        onBackPressed();
    }

    /**
     * Hides the add_relative_layout banner.
     */
    public void onCloseAddClick(View view) {

        addLayout.setVisibility(View.GONE);

    }

    /**
     * Picks through ImagePickHelper under 721 when storage is granted; otherwise requests it under
     * 753, which gets no follow-up in onRequestPermissionsResult.
     */
    public void onAttachmentsClick(View view) {
        if (hasStoragePermission()) {
            new ImagePickHelper().pickAnImage(ChatUserActivity.this, 721, false);
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 753);
        }
    }

    public void openCameraPicker() {
        // On Android 13 and newer, a missing media permission is requested under 754, and a grant
        // there opens the GetContent picker. Below 13, camera and write storage are requested
        // together under 753.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (hasMediaPermission()) {
                new ImagePickHelper().pickAnImage(ChatUserActivity.this, 721, false);
            } else {
                // Request the permission.
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO},
                        754);
            }
        } else {
            if (hasStoragePermission()) {
                new ImagePickHelper().pickAnImage(ChatUserActivity.this, 721, false);
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 753);
            }
        }
    }

    /* Opens the media picker on Android 13+, the image picker below
     * */
    public void openImagePicker() {
        // Below Android 13 the helper is called with true as its last argument, unlike the other
        // two callers, which pass false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (hasMediaPermission()) {
                pickMediaLauncher.launch("image/*");
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO},
                        754);
            }
        } else {
            if (hasStoragePermission()) {
                new ImagePickHelper().pickAnImage(ChatUserActivity.this, 721, true);
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 753);
            }
        }
    }

    public void sendEmoji(int emojiIndex) {
        // The array read comes first, so an out-of-range index throws before anything is sent.
        int emojiResId = emojiResIds[emojiIndex];
        // The index travels as text under the same reaction type string that the system listener
        // accepts. It is also sent as a "reaction/N" chat message, which sendMessage classifies as
        // a reaction. The overlay then plays on this device too.
        Utils.sendEmojiNotificationTypeToUser(this, friendId, "com.feelinghello.REACTION", String.valueOf(emojiIndex));
        sendMessage("reaction/" + emojiIndex, null, false);
        // Update your ImageView with the selected emoji
        setupEmojiImageView(emojiIndex);
    }

    @Override
    public void onImagePickClosed(int requestCode) {

    }

    @Override
    public void onImagePickError(int requestCode, Exception e) {

    }

    /**
     * Exactly one branch sets the body and push. An attachment gives the body "Photo Message" and
     * a photoMessage push naming its type. The Gif flag sends the link as body with a gifMessage
     * push. Anything else sends the text with a message push, skipped when the recipient id is
     * null.
     */
    private void sendMessage(String body, QBAttachment attachment, Boolean Gif) {
        QBChatMessage chatMessage = new QBChatMessage();
        String messageMessage = "Sent Image";

        if (attachment != null) {
            chatMessage.addAttachment(attachment);

            textFieldAnimation(true);

            messageMessage = "Sent " + attachment.getType();

            chatMessage.setBody("Photo Message");

            sendNotification(messageMessage, dialog.getRecipientId(), "photoMessage");

        } else if (Gif) {
            chatMessage.setBody(body);

            messageMessage = body;

            sendNotification(messageMessage, dialog.getRecipientId(), "gifMessage");

        } else {
            chatMessage.setBody(body);
            messageMessage = body;
            Integer recipientId = dialog.getRecipientId();
            if (recipientId != null) {
                sendNotification(body, recipientId, "message");
            }
        }

        if (dialog != null) {
            // Each message is marked for saving to history, addressed to the dialog's recipient
            // and dialog id, and stamped in seconds; a millisecond time of 1700000000123 becomes
            // 1700000000.
            chatMessage.setProperty("save_to_history", "1"); // Save_to_history attribute
            chatMessage.setRecipientId(dialog.getRecipientId());
            chatMessage.setDialogId(dialog.getDialogId());
            chatMessage.setDateSent(System.currentTimeMillis() / 1000);
            chatMessage.setMarkable(true);

            QBSystemMessagesManager systemMessagesManager = QBChatService.getInstance().getSystemMessagesManager();
            try {
                dialog.sendMessage(chatMessage);

                //notification
                if (!isGiphyAttachments(chatMessage) && !isReaction(chatMessage)) {
                    QBChatMessage systemMessage = createChatNotificationForUpdate(dialog, chatMessage.getBody());
                    systemMessagesManager.sendSystemMessage(systemMessage);
                } else if (isGiphyAttachments(chatMessage)) {
                    QBChatMessage systemMessage = createChatNotificationForUpdate(dialog, "Sent Gif");
                    systemMessagesManager.sendSystemMessage(systemMessage);
                } else {
                    QBChatMessage systemMessage = createChatNotificationForUpdate(dialog, "Sent Reaction");
                    systemMessagesManager.sendSystemMessage(systemMessage);
                }

                // Only private dialogs get the sent message added to the list here. The field is
                // cleared, or the attachment removed from the preview, only when the send call
                // returned without throwing.
                if (QBDialogType.PRIVATE.equals(dialog.getType())) {
                    showMessage(chatMessage);
                }
                if (attachment != null) {
                    attachmentAdapter.remove(attachment);
                } else {
                    binding.editChatMessage.setText("");
                }

            } catch (SmackException.NotConnectedException e) {
                // After either caught exception nothing is added to the list, and the typed text
                // or queued attachment stays in place.
                e.printStackTrace();
            } catch
            (NullPointerException e) {

            }

        }

    }

    /**
     * Does nothing without the friend's push token. GIF links and reaction markers are replaced by
     * "Sent Gif" or "Sent Reaction". The token, this user's name and id, and the message type are
     * posted, and the response or failure is only logged.
     */
    public void sendNotification(String messageNotification, Integer userId, String messageType) {

        if (pushToken != null) {
            if (!isGiphyAttachments(messageNotification) && !isReaction(messageNotification)) {
                messageToSend = messageNotification; //body
            } else if (isGiphyAttachments(messageNotification)) {
                messageToSend = "Sent Gif";
            } else {
                messageToSend = "Sent Reaction";
            }

            senderToken = pushToken;
            senderName = HelloUserPreferences.getInstance().getHelloUserUsernamePreferences();
            SendNotificationModel sendNotificationModel = new SendNotificationModel(senderToken, senderName,
                    messageToSend, String.valueOf(HelloUserPreferences.getInstance().getHelloUserId()), messageType);
            HelloApi.Factory.getInstance().sendNotification(sendNotificationModel).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    Log.i("Notification", t.getLocalizedMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    Log.i("Notification", response.toString());
                }
            });
        }


    }


    /**
     * Builds a system message to the dialog's recipient with the update text, the dialog id, and
     * the dialog type as its enum ordinal. The name property holds this user's username unless the
     * dialog name is non-empty, which then replaces it.
     */
    public QBChatMessage createChatNotificationForUpdate(QBChatDialog dialog, String updateText) {
        String dialogId = String.valueOf(dialog.getDialogId());
        String dialogName = dialog.getName();
        String dialogType = String.valueOf(dialog.getType().ordinal());

        QBChatMessage chatMessageForUpdate = new QBChatMessage();
        chatMessageForUpdate.setBody(updateText);
        chatMessageForUpdate.setProperty("notification_type", "1");
        chatMessageForUpdate.setRecipientId(dialog.getRecipientId());
        chatMessageForUpdate.setMarkable(true);
        chatMessageForUpdate.setProperty("_id", dialogId);
        //name
        chatMessageForUpdate.setProperty("name", HelloUserPreferences.getInstance().getHelloUserUsernamePreferences());
        if (!TextUtils.isEmpty(dialogName)) {
            chatMessageForUpdate.setProperty("name", dialogName);
        }

        chatMessageForUpdate.setProperty("type", dialogType);

        return chatMessageForUpdate;
    }

    /**
     * With gallery true the bar returns to image mode: image icon, send button hidden if the field
     * is blank, galleryMode true. With gallery false it enters send mode: send button shown,
     * three-points icon, galleryMode false. The 600-to-720 animator only supplies one second of
     * ticks; its values are never read, and the listener repeats the same settings on each tick.
     */
    public void textFieldAnimation(boolean gallery) {
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        ValueAnimator alphaAnim = ValueAnimator.ofInt(600, 720);
        alphaAnim.setTarget(binding.relativeChatSendContainer);
        alphaAnim.setInterpolator(linearInterpolator);
        alphaAnim.setDuration(1000);
        // Each call animates the container over 500 ms from its current width to 50 more than its
        // width at the first call. Going from 300 gives 350, and later calls stay at 350.
        if (sendContainerBaseWidth == null) {
            sendContainerBaseWidth = binding.relativeChatSendContainer.getLayoutParams().width;
        }
        slideView(binding.relativeChatSendContainer, binding.relativeChatSendContainer.getLayoutParams().width, sendContainerBaseWidth + 50);
        if (gallery)
            alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // update the views in the layout.

                    binding.gallery.setImageDrawable(ContextCompat.getDrawable(ChatUserActivity.this, R.drawable.ic_image));
                    binding.gallery.setImageTintList(ContextCompat.getColorStateList(ChatUserActivity.this, R.color.hello_dark_gray));
                    if (binding.editChatMessage.getText().toString().trim().equals("")) {
                        binding.buttonChatSend.setVisibility(View.GONE);

                    }
                    galleryMode = true;
                }
            });
        else {
            alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // update the views in the layout.
                    binding.buttonChatSend.setVisibility(View.VISIBLE);
                    binding.gallery.setImageDrawable(ContextCompat.getDrawable(ChatUserActivity.this, R.drawable.ic_three_points));
                    binding.gallery.setImageTintList(ContextCompat.getColorStateList(ChatUserActivity.this, R.color.hello_dark_gray));
                    galleryMode = false;
                }
            });

        }

        alphaAnim.start();

    }

    /**
     * Runs before the edit is applied, so it sees the old text, while onTextChanged sees the new
     * text. Typing the first character into an empty field therefore runs textFieldAnimation(true)
     * and then the send-mode path.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (binding.editChatMessage.getText().toString().trim().equals("")) {
            textFieldAnimation(true);
        } else {
            updateSendLayout(true, true);

            textFieldAnimation(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Blank or whitespace-only text, such as "  ", returns the bar to image mode; any other
        // text hides the panel and switches to send mode.
        if (binding.editChatMessage.getText().toString().trim().equals("")) {
            textFieldAnimation(true);
        } else {
            updateSendLayout(true, true);
            textFieldAnimation(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Passes every message received on the dialog to showMessage, which buffers it until the
     * adapter exists. Errors are ignored.
     */
    private class DialogMessageListener implements QBChatDialogMessageListener {

        @Override
        public void processMessage(String s, QBChatMessage qbChatMessage, Integer senderId) {
            showMessage(qbChatMessage);
        }

        @Override
        public void processError(String s, QBChatException e, QBChatMessage qbChatMessage, Integer integer) {

        }
    }
}
