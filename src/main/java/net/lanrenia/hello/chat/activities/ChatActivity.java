/*
 * Chat screen for one private conversation. It reads the friend id and dialog from the intent,
 * logs into the chat service if needed and then prefers the private dialog held for that friend.
 * Picked images go into the attachment preview adapter, and the send button sends each uploaded
 * attachment and the typed text as separate messages. chatDialog is shared by the lifecycle
 * methods and the send path. The static isVisible map records per dialog id whether a chat screen
 * is showing.
 */
package net.lanrenia.hello.chat.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.quickblox.chat.QBChatService;
import com.quickblox.chat.model.QBAttachment;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.lanrenia.hello.HelloApplication;
import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.BaseActivity;
import net.lanrenia.hello.chat.adapters.AttachmentPreviewAdapter;
import net.lanrenia.hello.chat.imageutils.ImagePickHelper;
import net.lanrenia.hello.chat.listeners.OnImagePickedListener;
import net.lanrenia.hello.chat.utils.FriendsDialogHolder;
import net.lanrenia.hello.chat.widget.AttachmentPreviewAdapterView;
import net.lanrenia.hello.events.SessionCallbackEvent;
import net.lanrenia.hello.utils.SoundUtils;
import net.lanrenia.hello.utils.Utils;
import net.lanrenia.hello.utils.holders.QbUserHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jivesoftware.smack.SmackException;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ChatActivity extends BaseActivity implements OnImagePickedListener
{
    public static final String EXTRA_DIALOG_ID = "dialogId";
    /**
     * Static, so it is shared by every instance and keyed by dialog id; only onPause writes to it
     * here, always with false.
     */
    public static Map<String, Boolean> isVisible = new HashMap<>();

    /**
     * Comes from the "FriendId" extra and is 0 when that extra is absent.
     */
    private int friendId;
    private EditText messageInput;
    private LinearLayout attachmentContainer;
    private AttachmentPreviewAdapter attachmentAdapter;
    private QBChatDialog chatDialog;
    private HelloApplication helloApplication;

    @Override
    protected View getSnackbarAnchorView() {
        return findViewById(R.id.myCoordinatorLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onAttachmentsClick(final View view)
    {
        if (hasStoragePermission())
        {
            // Request code 721 must match the check in onImagePicked, which ignores any other
            // code.
            new ImagePickHelper().pickAnImage(this, 721, true);
        }
        else
        {
            // The else branch only runs on API 23 and above, since hasStoragePermission returns
            // true below that; the check guards requestPermissions, which exists only from API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    753);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasStoragePermission())
        {
            requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                753);
        }

        friendId = getIntent().getIntExtra("FriendId", 0);
        helloApplication = getHelloApplication();
        // The intent holds the whole dialog object under EXTRA_DIALOG_ID, while saved state stores
        // only the id string under the same key.
        chatDialog = (QBChatDialog) getIntent().getSerializableExtra(EXTRA_DIALOG_ID);
        Utils.trackScreenWithData("HScreenChat", null, helloApplication);

        initViews();

        // firstStep runs only once the user is logged into chat; if login fails only a toast is
        // shown, and chatDialog keeps the intent's value.
        if (!QBChatService.getInstance().isLoggedIn())
        {
            QBChatService.getInstance().login(QbUserHolder.getInstance().getQbUser(),
                new QBEntityCallback()
                {
                    @Override
                    public void onSuccess(Object o, Bundle bundle)
                    {
                        firstStep();
                    }

                    @Override
                    public void onError(QBResponseException e)
                    {
                        showToast("Could not connect to chat.");
                    }
                });
        }
        else
        {
            firstStep();
        }
    }

    private void firstStep()
    {
        // The returned dialog is kept when found; otherwise chatDialog still comes from the intent
        // or saved state.
        QBChatDialog dialog = FriendsDialogHolder.getInstance().getPrivateDialogWithUser(friendId);
        if (dialog != null)
        {
            chatDialog = dialog;
        }
    }

    private void initViews()
    {
        ImageView makeCallButton = findViewById(R.id.make_a_call_button);
        StickyListHeadersListView messagesList = findViewById(R.id.list_chat_messages);
        messageInput = findViewById(R.id.edit_chat_message);
        attachmentContainer = findViewById(R.id.layout_attachment_preview_container);
        attachmentAdapter = new AttachmentPreviewAdapter(this,
            new AttachmentPreviewAdapter.AttachmentCountChangedListener()
            {
                @Override
                public void onAttachmentCountChanged(int count)
                {
                    // The preview strip is hidden whenever no attachments remain and shown once
                    // there is at least one.
                    attachmentContainer.setVisibility((count == 0) ? View.GONE : View.VISIBLE);
                }
            },
            new AttachmentPreviewAdapter.AttachmentUploadErrorListener()
            {
                @Override
                public void onAttachmentUploadError(Exception e)
                {
                    showErrorSnackbar(0, e,
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // Null is passed because onAttachmentsClick never reads its view
                                // argument; the retry reopens the picker or asks for permission
                                // again.
                                onAttachmentsClick(null);
                            }
                        });
                }
            });
        AttachmentPreviewAdapterView previewAdapterView = findViewById(R.id.adapter_view_attachment_preview);
        previewAdapterView.setAdapter(attachmentAdapter);
        makeCallButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                checkHearts();
            }
        });

    }

    private boolean hasStoragePermission()
    {
        // Below API 23 storage permission is granted at install, so the answer is always true
        // there.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            || (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED);
    }

    private void checkHearts()
    {
        if (QBChatService.getInstance().isLoggedIn())
        {
            // Hearts are held as a string and parsed here, so a non-numeric value throws
            // NumberFormatException. Only a count of zero or less shows the dialog: "0" shows it,
            // "3" does nothing. Nothing happens while the user is logged out of chat.
            if (Integer.parseInt(helloApplication.getCurrentHelloUser().getHearts()) <= 0)
            {
                showNoHeartsDialog();
            }
        }
    }

    private void showNoHeartsDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("You don't have enough hearts!");
        builder.setMessage("Keep talking to earn more hearts.");

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // The button only plays a click; the builder's button still dismisses the dialog.
                SoundUtils.playSound(R.raw.button_click, false);
            }
        });

        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    @Override
    public void onImagePicked(int requestCode, File file)
    {
        if (requestCode == 721)
        {
            attachmentAdapter.add(file);
        }
    }

    @Override
    public void onImagePickError(int requestCode, Exception e)
    {
        showErrorSnackbar(0, e, null);
    }

    @Override
    public void onImagePickClosed(int requestCode)
    {
        // ignore
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // chatDialog must be set by now, since getDialogId is called on it without a null check.
        isVisible.put(chatDialog.getDialogId(), false);

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // Restore the dialog from the saved state
        if (chatDialog == null)
        {
            String dialogId = savedInstanceState.getString(EXTRA_DIALOG_ID);
            chatDialog = FriendsDialogHolder.getInstance().getDialogByDialogId(dialogId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState)
    {
        // Only the id is saved, and nothing is saved when there is no dialog yet.
        if (chatDialog != null)
        {
            savedInstanceState.putString(EXTRA_DIALOG_ID, chatDialog.getDialogId());
        }

        super.onSaveInstanceState(savedInstanceState, outPersistentState);
    }

    public void onSendChatClick(View view)
    {
        int totalAttachmentsCount = attachmentAdapter.getCount();
        Collection<QBAttachment> uploadedAttachments = attachmentAdapter.getUploadedAttachments();
        // Attachments are sent only when every one has finished uploading. With 3 attachments of
        // which 2 are uploaded, a toast asks the user to wait and none are sent. With none
        // uploaded yet, nothing is sent and no toast appears. In both cases the typed text is
        // still sent below.
        if (!uploadedAttachments.isEmpty())
        {
            if (uploadedAttachments.size() == totalAttachmentsCount)
            {
                for (QBAttachment attachment : uploadedAttachments)
                {
                    // Each attachment goes out as its own message with a null body.
                    sendChatMessage(null, attachment);
                }
            }
            else
            {
                showToast(getResources().getString(R.string.chat_wait_for_attachments_to_upload));
            }
        }

        // Trimming means text made only of whitespace is never sent.
        String text = messageInput.getText().toString().trim();
        if (!TextUtils.isEmpty(text))
        {
            sendChatMessage(text, null);
        }
    }

    /**
     * Builds a message and sends it on the dialog; a non-null attachment is added to the
     * message.
     */
    private void sendChatMessage(String text, QBAttachment attachment)
    {
        QBChatMessage chatMessage = new QBChatMessage();

        chatMessage.setBody(text);
        if (attachment != null)
        {
            chatMessage.addAttachment(attachment);
        }
        chatMessage.setProperty("save_to_history", "1"); // Save a message to history
        // The date is in whole seconds since the epoch: 5,250 ms gives 5.
        chatMessage.setDateSent(System.currentTimeMillis() / 1000);
        chatMessage.setMarkable(true);

        try
        {
            chatDialog.sendMessage(chatMessage);
            // The input is cleared, or the attachment removed from the preview, only after the
            // send succeeds. On NotConnectedException both are left as they were so the user can
            // send again.
            if (attachment == null)
            {
                messageInput.setText("");
            }
            else
            {
                attachmentAdapter.remove(attachment);
            }
        }
        catch (SmackException.NotConnectedException exception)
        {
            showToast("Can't send a message, You are not connected to chat");
        }
    }

    /**
     * As a sticky subscriber it also receives the most recently posted SessionCallbackEvent when
     * it registers; the response is read and then discarded.
     */
    @Subscribe(sticky = true)
    public void onEvent(SessionCallbackEvent sessionCallbackEvent)
    {
        sessionCallbackEvent.getResponse();
    }
}
