/*
 * Shows the messages of one QBChatDialog in a sticky-header list, with headers grouping rows by
 * the day the message was sent. Each row is a bubble whose side and drawable depend on whether the
 * sender is the dialog's recipient. Its content is the first attachment's image, a bundled
 * reaction animation, a Giphy image or plain text, picked in that order. getView binds a row
 * through styleBubble, bindContent, bindTimestamp and bindAuthorLabel. It then marks unread
 * incoming messages as read on the dialog and asks the pagination listener for older history when
 * position 0 is bound. Tapping a row opens an attachment full-screen or toggles the time and
 * "Seen" line.
 */
package net.lanrenia.hello.chat.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quickblox.chat.model.QBAttachment;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.content.model.QBFile;
import com.quickblox.core.helper.CollectionsUtil;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

import net.lanrenia.hello.R;
import net.lanrenia.hello.chat.activities.AttachmentImageActivity;
import net.lanrenia.hello.chat.listeners.OnItemInfoExpandedListener;
import net.lanrenia.hello.chat.listeners.PaginationHistoryListener;
import net.lanrenia.hello.chat.utils.TimeUtils;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ChatAdapter extends BaseListAdapter<QBChatMessage> implements StickyListHeadersAdapter {

    private static final String TAG = ChatAdapter.class.getSimpleName();

    /**
     * The recipient ID of this dialog decides which messages count as incoming, and read receipts
     * are sent through it.
     */
    private final QBChatDialog chatDialog;
    private OnItemInfoExpandedListener itemInfoListener;
    private PaginationHistoryListener paginationListener;
    /**
     * Holds the row count at the last history request, so showing the top again without new rows
     * sends no second request.
     */
    private int lastLoadedCount = 0;

    private boolean animateItems = true;
    private boolean showAvatars = true;

    /**
     * Indexed by the number in a "reaction/N" body. There are 12 entries, so only N from 0 to 11
     * has a sticker.
     */
    private int[] emoticonRawIds = {R.raw.love, R.raw.kiss, R.raw.innocent, R.raw.tongue,
                                    R.raw.cool, R.raw.lol,R.raw.poop,
                                    R.raw.disappointed, R.raw.angry, R.raw.scared, R.raw.crying,
                                    R.raw.zip};

    public ChatAdapter(Context context, QBChatDialog chatDialog, List<QBChatMessage> messages) {
        super(context, messages);

        this.chatDialog = chatDialog;
    }

    /////////// Stuff related to functionality ///////////
    public boolean isIncoming(QBChatMessage chatMessage) {
        // A message with a null sender ID counts as outgoing.
        return chatMessage.getSenderId() != null
                && chatMessage.getSenderId().equals(chatDialog.getRecipientId());
    }

    /**
     * Only binding position 0 can trigger a load. For example, with 20 rows the first bind of row
     * 0 calls downloadMore and stores 20. Later binds of row 0 do nothing until the count changes,
     * say to 40 after older messages are added. The pagination listener must be set before row 0
     * is first bound.
     */
    private void maybeLoadMore(int position) {
        if (position == 0) {
            if (getCount() != lastLoadedCount) {
                paginationListener.downloadMore();
                lastLoadedCount = getCount();
            }
        }
    }

    private boolean hasAttachments(QBChatMessage chatMessage) {
        Collection<QBAttachment> attachments = chatMessage.getAttachments();
        return attachments != null && !attachments.isEmpty();
    }

    private boolean isGiphyMessage(QBChatMessage chatMessage) {
        if (chatMessage.getBody() != null) {
            return chatMessage.getBody().contains("giphy.com") && isGiphyUrl(chatMessage.getBody());
        } else {
        return false;
        }
    }

    private boolean isGiphyUrl(String body) {
        Uri uri = Uri.parse(body);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("giphy.com") || host.endsWith(".giphy.com");
    }
    /**
     * A body of exactly "reaction/" followed by digits counts as a reaction. bindContent parses the
     * index from it.
     */
    private boolean isReactionMessage(QBChatMessage chatMessage) {
        if (chatMessage.getBody() != null) { return chatMessage.getBody().matches("reaction/\\d+"); } else { return false; }
    }

    private boolean isReadByRecipient(QBChatMessage chatMessage) {
        // Checks the current user, who receives the incoming message. A null or empty read list
        // means unread.
        return !CollectionsUtil.isEmpty(chatMessage.getReadIds())
                && chatMessage.getReadIds().contains(HelloUserPreferences.getInstance().getHelloUserId());
    }

    /**
     * Read receipts are sent through the dialog, and connection failures are only logged so that
     * binding goes on. getView calls this again on each bind while the message still counts as
     * unread.
     */
    private void markAsRead(QBChatMessage chatMessage) {
        try {
            chatDialog.readMessage(chatMessage);
        } catch (XMPPException | SmackException.NotConnectedException e) {
            Log.w(TAG, e);
        }
    }

    /////////// UI related ///////////
    private static class HeaderViewHolder {
        /**
         * Holds the looked-up date label so a recycled header skips findViewById.
         */
        TextView dateText;
    }

    private static class MessageViewHolder {
        /**
         * Holds every view a message row binds, looked up once when the row is inflated and kept
         * in its tag.
         */
        TextView messageText;
        TextView authorText;
        TextView infoText;
        RelativeLayout chatContainer;
        RelativeLayout contentContainer;
        ImageView attachmentImage;
        RelativeLayout imageLayout;
        ProgressBar attachmentProgress;

    }

    /**
     * Sets the row's side, its background drawable, the author label's margins and the text
     * colour. With no "isFirstBubble" property, toString throws, and the catch gives the same
     * drawables as a false value. For example, an outgoing message that is not first gets
     * border_chat_green_button for text and border_user_white for media, and an incoming one gets
     * border_purple_button for both.
     */
    private void styleBubble(MessageViewHolder holder, QBChatMessage message) {

        boolean isIncoming = isIncoming(message);

        int gravity = isIncoming ? Gravity.LEFT : Gravity.RIGHT;
        holder.chatContainer.setGravity(gravity);
        holder.infoText.setGravity(gravity);

        // Defaults for an outgoing message that is not a first bubble: text uses myBubbleColor and
        // media rows use theirBubbleColor.
        int myBubbleColor = R.drawable.border_chat_green_button;
        int theirBubbleColor = R.drawable.border_user_white;

        try {
            boolean isFirstBubble = Boolean.parseBoolean(message.getProperty("isFirstBubble").toString());
            if (isFirstBubble) {
                myBubbleColor = R.drawable.border_user_first_bubble;
                // For a first incoming bubble both variables become border_user_first_bubble. For
                // a first outgoing bubble, text gets border_strange_first_bubble and media gets
                // border_stranger_second_bubble_white.
                theirBubbleColor = isIncoming ? R.drawable.border_user_first_bubble : R.drawable.border_stranger_second_bubble_white;
                myBubbleColor = isIncoming ? myBubbleColor : R.drawable.border_strange_first_bubble;

            } else {
                myBubbleColor = isIncoming ? R.drawable.border_purple_button : myBubbleColor;
                theirBubbleColor = isIncoming ? R.drawable.border_purple_button : theirBubbleColor;
            }

        } catch (Exception e) {
            myBubbleColor = isIncoming ? R.drawable.border_purple_button : myBubbleColor;
            theirBubbleColor = isIncoming ? R.drawable.border_purple_button : theirBubbleColor;
        }

        int bubbleId = myBubbleColor;

        // Attachment, Giphy and reaction rows all take theirBubbleColor; only plain text uses
        // myBubbleColor.
        if (hasAttachments(message)) {
            holder.contentContainer.setBackgroundResource(0);
            bubbleId = theirBubbleColor;
            holder.contentContainer.setBackgroundResource(bubbleId);
        } else if (isGiphyMessage(message)) {
            holder.contentContainer.setBackgroundResource(0);
            bubbleId = theirBubbleColor;
            holder.contentContainer.setBackgroundResource(bubbleId);
        } else if (isReactionMessage(message)) {
            bubbleId = theirBubbleColor;
            holder.contentContainer.setBackgroundResource(bubbleId);
        } else {
            holder.contentContainer.setBackgroundResource(bubbleId);
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.authorText
                .getLayoutParams();
        // Incoming attachment rows get a top and left margin from
        // chat_message_attachment_username_margin, and other incoming rows get only a left margin.
        // Outgoing rows keep the margins the view already has.
        if (isIncoming && hasAttachments(message)) {
            layoutParams.leftMargin = (int) context.getResources()
                    .getDimension(R.dimen.chat_message_attachment_username_margin);
            layoutParams.topMargin = (int) context.getResources()
                    .getDimension(R.dimen.chat_message_attachment_username_margin);
        } else if (isIncoming) {
            layoutParams.leftMargin = (int) context.getResources()
                    .getDimension(R.dimen.chat_message_username_margin);
            layoutParams.topMargin = 0;
        }
        holder.authorText.setLayoutParams(layoutParams);

        // Incoming text is gray and outgoing text is white.
        int textColorId = isIncoming ? R.color.hello_chat_text_gray : R.color.white;
        holder.messageText.setTextColor(ContextCompat.getColor(context, textColorId));
    }

    /**
     * The author label is hidden for every message. Incoming messages still get its background and
     * dark grey text colour set.
     */
    private void bindAuthorLabel(MessageViewHolder holder, QBChatMessage message) {
        if (isIncoming(message)) {
            holder.authorText.setVisibility(View.GONE);
            if (hasAttachments(message)) {
                holder.authorText.setBackgroundResource(R.drawable.shape_rectangle_semi_transparent);
                holder.authorText.setTextColor(ContextCompat.getColor(context, R.color.text_color_dark_grey));
            } else {
                holder.authorText.setBackgroundResource(0);
                holder.authorText.setTextColor(ContextCompat.getColor(context, R.color.text_color_dark_grey));
            }
        } else {
            holder.authorText.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the content by priority: attachments first, then a reaction, then a Giphy URL, then
     * plain text. A message whose body is a Giphy URL but that has an attachment shows the
     * attachment. The outer catch handles a reaction number too large for an int, such as
     * "reaction/99999999999"; its stack trace is printed and the row keeps the image views made
     * visible just before.
     */
    private void bindContent(final MessageViewHolder holder, QBChatMessage message) {
        try {
            if (hasAttachments(message)) {
                // Only the first attachment is shown, even when the message carries several.
                QBAttachment attachment = message.getAttachments().iterator().next();
                holder.messageText.setVisibility(View.GONE);
                holder.attachmentImage.setVisibility(View.VISIBLE);
                holder.imageLayout.setVisibility(View.VISIBLE);
                holder.attachmentProgress.setVisibility(View.VISIBLE);

                // Defaults to the server's private URL for the attachment ID. A non-empty url on
                // the attachment, such as a local path, takes its place.
                String url = QBFile.getPrivateUrlForUID(attachment.getId());
                String localPath = attachment.getUrl();
                boolean hasLocalData = localPath != null && !TextUtils.isEmpty(localPath);
                if (hasLocalData) {
                    url = localPath;
                }


                // Both callbacks hide the spinner. A failure uses CENTER_INSIDE so the ic_error
                // drawable is not cropped, and a success uses CENTER_CROP. Returning false lets
                // Glide set the drawable itself.
                Glide
                        .with(context)
                        .load(url)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e,
                                    Object model,
                                    Target<Drawable> target,
                                    boolean isFirstResource) {
                                holder.attachmentImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                holder.attachmentProgress.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource,
                                    Object model,
                                    Target<Drawable> target,
                                    DataSource dataSource,
                                    boolean isFirstResource) {
                                holder.attachmentImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                holder.attachmentProgress.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .override(320, 320)
                        .dontTransform()
                        .error(
                                R.drawable.ic_error)
                        .into(holder.attachmentImage);
            } else if (isReactionMessage(message)) {
                holder.messageText.setVisibility(View.GONE);
                holder.attachmentImage.setVisibility(View.VISIBLE);
                holder.imageLayout.setVisibility(View.VISIBLE);
                holder.attachmentProgress.setVisibility(View.VISIBLE);
                // Splitting "reaction/7" on "/" gives ["reaction", "7"], so index is 7.
                int index = Integer.parseInt(message.getBody().split("\\/")[1]);

                try {
                    // An index of 12 or more throws ArrayIndexOutOfBoundsException. The empty
                    // catch below swallows it, and the spinner stays visible with no new image
                    // loaded.
                    int stickerId = emoticonRawIds[index];


                    String reactionUrl;
                    if (index == 2) {
                        reactionUrl = "android.resource://" + context.getPackageName() + "/raw/" + "innocentt_loop";
                    } else if (index == 3) {
                        reactionUrl = "android.resource://" + context.getPackageName() + "/raw/" + "tonge_loop";

                    } else if (index == 5) {
                        reactionUrl = "android.resource://" + context.getPackageName() + "/raw/" + "lol_loop";
                    } else {
                        reactionUrl = "android.resource://" + context.getPackageName() + "/" + stickerId;
                    }

                    Glide.with(context)
                            .load(Uri.parse(reactionUrl))
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(holder.attachmentImage);
                    // The spinner is hidden as soon as the load is started, not when it finishes,
                    // because this request has no listener.
                    holder.attachmentImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    holder.attachmentProgress.setVisibility(View.GONE);

                } catch (Exception e) {

                }
            } else if (isGiphyMessage(message)) {
                holder.messageText.setVisibility(View.GONE);
                holder.attachmentImage.setVisibility(View.VISIBLE);
                holder.imageLayout.setVisibility(View.VISIBLE);
                holder.attachmentProgress.setVisibility(View.VISIBLE);

                // For Giphy messages the body itself is the image URL that isGiphyUrl has already
                // checked.
                String url = message.getBody();


                Glide
                        .with(context)
                        .load(url)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e,
                                    Object model,
                                    Target<Drawable> target,
                                    boolean isFirstResource) {
                                holder.attachmentImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                holder.attachmentProgress.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource,
                                    Object model,
                                    Target<Drawable> target,
                                    DataSource dataSource,
                                    boolean isFirstResource) {
                                holder.attachmentImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                holder.attachmentProgress.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .override(320, 320)
                        .dontTransform()
                        .error(
                                R.drawable.ic_error)
                        .into(holder.attachmentImage);
            } else {
                // Plain text rows set their gravity again, with START or END added to the LEFT or
                // RIGHT that styleBubble set earlier.
                int gravity;
                if (isIncoming(message)) {
                    gravity = Gravity.START | Gravity.LEFT;
                } else {
                    gravity = Gravity.END | Gravity.RIGHT;
                }
                holder.chatContainer.setGravity(gravity);
                holder.infoText.setGravity(gravity);

                // Text rows hide the image views, so a recycled view that showed an image shows
                // none.
                holder.messageText.setText(message.getBody());
                holder.messageText.setVisibility(View.VISIBLE);
                holder.attachmentImage.setVisibility(View.GONE);
                holder.imageLayout.setVisibility(View.GONE);
                holder.attachmentProgress.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void bindTimestamp(QBChatMessage chatMessage, MessageViewHolder holder) {
        // dateSent is in seconds and TimeUtils takes milliseconds; for example, 90 becomes 90000.
        String timeAndStatus = TimeUtils.getTime(chatMessage.getDateSent() * 1000L);
        // "Seen" is added as a second line only for outgoing messages that isReadByRecipient
        // reports as read.
        if (!isIncoming(chatMessage) && isReadByRecipient(chatMessage)) {
            timeAndStatus += "\n Seen";
        }
        holder.infoText.setText(timeAndStatus);
    }

    private void toggleItemInfo(MessageViewHolder holder, int position) {
        // Flips the info line between shown and hidden. getView hides it again on every bind, so a
        // toggled row stays open only until it is rebound.
        boolean isVisible = holder.infoText.getVisibility() == View.VISIBLE;
        holder.infoText.setVisibility(isVisible ? View.GONE : View.VISIBLE);

        // The listener is optional and gets the row position after each toggle.
        if (itemInfoListener != null) {
            itemInfoListener.onItemInfoExpanded(position);
        }
    }

    /////////// Implement StickyListHeader methods  ///////////

    @Override
    public long getHeaderId(int i) {
        // Messages sent on the same day share one header ID and so one sticky header. A null item,
        // from an out-of-range position, falls back to the ID for 1000 ms.
        QBChatMessage mes = getItem(i);
        if (mes == null) {
            return TimeUtils.getDateAsHeaderId(1000L);
        }
        return TimeUtils.getDateAsHeaderId(mes.getDateSent() * 1000L);
    }

    @Override
    public View getHeaderView(int position, View view, ViewGroup parent) {
        HeaderViewHolder holder;
        if (view == null) {
            holder = new HeaderViewHolder();
            view = inflater.inflate(R.layout.view_chat_message_header, parent, false);
            holder.dateText = (TextView) view.findViewById(
                    R.id.header_date_textview);
            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) view.getTag();
        }

        // Unlike getHeaderId, this has no null fallback for the item.
        QBChatMessage chatMessage = getItem(position);
        holder.dateText.setText(TimeUtils.getDate(chatMessage.getDateSent() * 1000L));

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.dateText
                .getLayoutParams();
        // Only the header at position 0 gets the extra top margin; every other header resets it to
        // 0, because recycled headers keep old layout params.
        if (position == 0) {
            layoutParams.topMargin = (int) context.getResources().getDimension(
                    R.dimen.chat_date_header_top_margin);
        } else {
            layoutParams.topMargin = 0;
        }
        holder.dateText.setLayoutParams(layoutParams);

        return view;
    }

    /////////// Implement Adapter methods  ///////////

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Binds a row in a fixed order. styleBubble sets gravity first and bindContent may
        // override it for text. After the bind it sets the click handlers, hides the info line,
        // sends a read receipt if needed and checks for pagination.
        final MessageViewHolder holder;
        if (view == null) {
            holder = new MessageViewHolder();
            view = inflater.inflate(R.layout.list_item_chat_message, parent, false);

            holder.messageText = (TextView) view.findViewById(R.id.text_image_message);
            holder.authorText = (TextView) view.findViewById(R.id.text_message_author);
            holder.chatContainer = (RelativeLayout) view
                    .findViewById(R.id.layout_chat_message_container);
            holder.contentContainer = (RelativeLayout) view
                    .findViewById(R.id.layout_message_content_container);
            holder.infoText = (TextView) view.findViewById(R.id.text_message_info);
            holder.attachmentImage = (ImageView) view
                    .findViewById(R.id.image_message_attachment);
            holder.imageLayout = (RelativeLayout) view.findViewById(
                    R.id.image_layout);
            holder.attachmentProgress = (ProgressBar) view
                    .findViewById(R.id.progress_message_attachment);

            view.setTag(holder);
        } else {
            holder = (MessageViewHolder) view.getTag();
        }

        // The message and position are captured in final variables, so each listener acts on the
        // row as it was bound.
        final QBChatMessage message = getItem(position);

        styleBubble(holder, message);
        bindContent(holder, message);
        bindTimestamp(message, holder);
        bindAuthorLabel(holder, message);

        final MessageViewHolder viewHolder = holder;
        // A tap on an attachment row opens the image full-screen; a tap on any other row toggles
        // its time and status line.
        holder.chatContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAttachmentMessage(message)) {
                    showImageAttachment(message);
                } else {
                    handleItemInfoToggle(viewHolder, position);
                }
            }
        });
        // A long press toggles info only for attachment rows and returns false otherwise, so the
        // event is not consumed for other rows.
        holder.chatContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (isAttachmentMessage(message)) {
                    handleItemInfoToggle(viewHolder, position);
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Every bind starts with the info line hidden, so a recycled view does not show the
        // previous message's time.
        holder.infoText.setVisibility(View.GONE);

        // Incoming messages are marked read each time they are bound until the current user's ID
        // appears in their read list.
        if (isIncoming(message) && !isReadByRecipient(message)) {
            markAsRead(message);
        }

        maybeLoadMore(position);

        return view;
    }

    /**
     * Chooses the URL the same way bindContent does, so the full-screen view opens the same source
     * as the thumbnail.
     */
    private void showImageAttachment(QBChatMessage message) {
        if (isAttachmentMessage(message)) {
            QBAttachment attachment = message.getAttachments().iterator().next();

            String url = QBFile.getPrivateUrlForUID(attachment.getId());
            String localPath = attachment.getUrl();
            boolean hasLocalData = localPath != null && !TextUtils.isEmpty(localPath);
            if (hasLocalData) {
                url = localPath;
            }

            AttachmentImageActivity.start(context, url);
        }
    }

    private boolean isAttachmentMessage(QBChatMessage message) {
        return hasAttachments(message);
    }

    private void handleItemInfoToggle(MessageViewHolder holder, int position) {
        toggleItemInfo(holder, position);
    }

    /**
     * With any rows, this reports as many view types as there are rows; with none, the base value
     * is used. getItemViewType is not overridden, so every row reports the base type.
     */
    @Override
    public int getViewTypeCount() {
        if (getCount() > 0) {
            return getCount();
        }
        return super.getViewTypeCount();
    }

    /////////// Implement callback methods ///////////

    public void setOnItemInfoExpandedListener(OnItemInfoExpandedListener listener) {
        // Optional; toggleItemInfo skips the callback when this is null.
        this.itemInfoListener = listener;
    }

    public void setPaginationHistoryListener(PaginationHistoryListener listener) {
        // Must be set before position 0 is first bound, since maybeLoadMore calls downloadMore
        // with no null check.
        this.paginationListener = listener;
    }
}
