/*
 * Feeds a list widget with friend rows, supports case-insensitive username search, and carries out
 * the remove, report and block actions chosen from a row's long-press menu. Two list references
 * are kept: allFriends is the full set that searches run over, and displayedFriends is what the
 * rows show. The constructor points both at the same list; a non-empty search replaces
 * displayedFriends with a new list. getView binds each row, opens the chat on click and attaches
 * an ItemLongClickListener. That listener's OptionSelectListener calls back into deleteFriend,
 * reportFriend or blockFriend. The remove and block calls go to HelloApi through Retrofit and, on
 * success, drop the friend from both lists and refresh the rows.
 */
package net.lanrenia.hello.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.ChatUserActivity;
import net.lanrenia.hello.activities.MainActivity;
import net.lanrenia.hello.activities.ReportCallActivity;
import net.lanrenia.hello.analytics.models.ChatListAnalytics;
import net.lanrenia.hello.events.FoundUserEvent;
import net.lanrenia.hello.fragments.NewChatFragment;
import net.lanrenia.hello.helpers.ChatHelper;
import net.lanrenia.hello.models.ApiHelloFriend;
import net.lanrenia.hello.models.BlockList;
import net.lanrenia.hello.models.HelloFriendState;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.services.HelloApi;
import net.lanrenia.hello.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendsHelloAdapter extends BaseAdapter implements Filterable {

    /**
     * Set fresh by ItemLongClickListener on every long press; the fields are package-visible so
     * that listener can build the options dialog through this adapter.
     */
    ArrayAdapter optionsAdapter;
    AlertDialog.Builder dialogBuilder;

    private Context context;
    /**
     * The full friend list that the filter searches. It can be null if the caller passed null, in
     * which case the first filter run builds it from displayedFriends.
     */
    private ArrayList<ApiHelloFriend> allFriends;
    /**
     * The list the rows show. The initializer here is always replaced by the constructor.
     */
    private ArrayList<ApiHelloFriend> displayedFriends = new ArrayList<>();

    private NewChatFragment fragment;

    /**
     * The caller's list is stored as is for both fields, so until a filter runs, removing from one
     * removes from the other. The fragment is told about unread-count changes when a row is
     * clicked.
     */
    public FriendsHelloAdapter(final Context context, ArrayList<ApiHelloFriend> friends, NewChatFragment f) {
        this.context = context;
        this.allFriends = friends;
        this.displayedFriends = friends;
        this.fragment = f;
    }

    /**
     * Lets ItemLongClickListener build its dialog and options adapter from the same context.
     */
    Context getContext() {
        return context;
    }

    /**
     * Shows a blocking progress dialog, then sends a block request for this friend on behalf of
     * the signed-in user. On success it removes the friend from the rows and records the block in
     * MainActivity's shared block list.
     */
    public void blockFriend(final ApiHelloFriend friend) {
        final ProgressDialog progressdialog = new ProgressDialog(context);
        progressdialog.setMessage(context.getString(R.string.please_wait));
        progressdialog.show();

        // The two preference ids identify the current user to the block endpoint, and the friend's
        // numeric id is sent as a string.
        HelloApi.Factory.getInstance().blockUser(HelloUserPreferences.getInstance().getHelloUserCustomId(),HelloUserPreferences.getInstance().getHelloUserBasicCustomId(),String.valueOf(friend.getUser_id())).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {

                    Toast.makeText(context, "Success",Toast.LENGTH_SHORT).show();
                    // After a filter has run displayedFriends is a separate list, so the friend is
                    // removed from allFriends as well so that clearing the filter does not bring it back.
                    displayedFriends.remove(friend);
                    if (allFriends != null) {
                        allFriends.remove(friend);
                    }
                    notifyDataSetChanged();

                    // The local block entry keeps the id and username so the shared list can be
                    // used without another request.
                    BlockList blocker = new BlockList(friend.getUser_id(), friend.getUsername());

                    MainActivity.blockListArrayList.add(blocker);

                    // The progress dialog is dismissed on success, on an error response and on a
                    // network failure, so it never stays on screen after the call ends.
                    progressdialog.dismiss();

                }else{
                    Toast.makeText(context, "Something went wrong!",Toast.LENGTH_SHORT).show();
                    progressdialog.dismiss();

                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                progressdialog.dismiss();
                Toast.makeText(context, "Failed",Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Deletes a chat dialog through ChatHelper. On success a FoundUserEvent is posted on the
     * default EventBus so its subscribers can refresh; onError has an empty body.
     */
    public void deleteDialog(QBChatDialog chatDialog) {
        ChatHelper.getInstance().deleteDialog(chatDialog, new QBEntityCallback<Void>() {
            @Override
            public void onSuccess(Void result, Bundle bundle) {
                EventBus.getDefault().post(new FoundUserEvent());
            }

            @Override
            public void onError(QBResponseException e) {
            }
        });
    }

    /**
     * The holder argument is unused. A successful removal flags that the chat list needs reloading
     * and drops the row from the displayed list and the full list.
     */
    public void deleteFriend(final ApiHelloFriend friend,final ViewHolder holder){
        final ProgressDialog progressdialog = new ProgressDialog(context);
        progressdialog.setMessage(context.getString(R.string.please_wait));
        progressdialog.show();
        // The friend's id goes to the remove endpoint as a decimal string, for example user id 42
        // becomes "42".
        HelloApi.Factory.getInstance().removeFriend(Integer.toString(friend.getUser_id())).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    HelloUserPreferences.getInstance().setHelloNeedToLoadChat(true);
                    displayedFriends.remove(friend);
                    if (allFriends != null) {
                        allFriends.remove(friend);
                    }
                    notifyDataSetChanged();
                    progressdialog.dismiss();
                }else{
                    Toast.makeText(context, "Something went wrong!",Toast.LENGTH_SHORT).show();
                    progressdialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                progressdialog.dismiss();
                Toast.makeText(context, "Something went wrong!",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getCount() {
        // displayedFriends is null when the constructor or updateList got null, and an empty list
        // is reported then instead of throwing.
        if (displayedFriends != null) {
            return displayedFriends.size();
        } else {
            return 0;
        }
    }

    @Override
    public ApiHelloFriend getItem(int position) {
        // The position must fall within displayedFriends as it is now, which a search or a removal
        // can shrink.
        return displayedFriends.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids are not stable across filtering or removals.
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        return i;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. Android's Filter runs performFiltering off the UI
        // thread and publishResults on it.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                final FilterResults oReturn = new FilterResults();
                final ArrayList<ApiHelloFriend> results = new ArrayList();
                // Filtering needs a base list; without one, a copy of the shown rows becomes the
                // full list.
                if (allFriends == null)
                    allFriends = new ArrayList<>(displayedFriends);

                // Matching is a lower-cased substring test on the username: the query "AN" matches
                // "Anna" and "Dan" but not "Bob". A null or empty query returns allFriends itself,
                // so after the search is cleared both fields point at the same list again.
                if (charSequence != null && charSequence.length() != 0) {
                    charSequence = charSequence.toString().toLowerCase();

                    for (int i = 0; i < allFriends.size(); i++) {

                        final String text = allFriends.get(i).getUsername().toLowerCase();
                        if (text.contains(charSequence.toString())) {
                            results.add(allFriends.get(i));
                        }
                    }

                    oReturn.count = results.size();
                    oReturn.values = results;
                } else {
                    oReturn.count = allFriends.size();
                    oReturn.values = allFriends;
                }

                return oReturn;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                // After a non-empty query this is a new list, separate from allFriends, which is
                // why the removal callbacks remove from both.
                displayedFriends = (ArrayList<ApiHelloFriend>)results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Recycles convertView when one is given and reads its cached ViewHolder from the tag. Every
     * visibility and colour is set on each bind, because a recycled row still carries the last
     * item's state.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.list_item_dialog, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.root = (ViewGroup) convertView.findViewById(R.id.root);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.text_dialog_name);
            viewHolder.lastMessageText = (TextView) convertView.findViewById(R.id.text_dialog_last_message);
            viewHolder.unreadCountText = (TextView) convertView.findViewById(R.id.text_dialog_unread_count);
            viewHolder.deletedLabel = (TextView) convertView.findViewById(R.id.friend_has_deleted_you);
            viewHolder.vipText = (TextView) convertView.findViewById(R.id.vip);
            viewHolder.newFriendText = (TextView) convertView.findViewById(R.id.new_friend_text);
            viewHolder.topIcon = (ImageView) convertView.findViewById(R.id.topIcon);
            viewHolder.imageIcon = (ImageView) convertView.findViewById(R.id.image_icon);
            viewHolder.backgroundProfileIcon = (ImageView) convertView.findViewById(R.id.background_profile_icon);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.timeTextView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ApiHelloFriend item = getItem(position);

        // getDataSend is in epoch seconds. It is multiplied by 1000 for Date, and the time is
        // shown as hours and minutes in the device's time zone; for example 90 seconds gives
        // "00:01" in UTC.
        long unixSeconds = item.getDataSend();
        // convert seconds to milliseconds
        Date date = new java.util.Date(unixSeconds*1000L);
        // the format of your date
        SimpleDateFormat sdf = new java.text.SimpleDateFormat("HH:mm");
        String formattedDate = sdf.format(date);
        System.out.println("\n" + formattedDate + "\n");

        viewHolder.nameText.setText(item.getUsername());
        viewHolder.lastMessageText.setText(item.getLast_word_chat());

        // The VIP label and icon are shown or hidden on every bind. The branches below can hide
        // the label again or swap the icon.
        if(item.is_vip()){
            viewHolder.vipText.setVisibility(View.VISIBLE);
            viewHolder.topIcon.setVisibility(View.VISIBLE);
            viewHolder.topIcon.setBackground(ContextCompat.getDrawable(context,R.drawable.ic_vip_chat));
        }else{
            viewHolder.topIcon.setVisibility(View.INVISIBLE);
            viewHolder.vipText.setVisibility(View.INVISIBLE);
        }
        // A null last message means no chat has started yet. The row then invites the user to
        // start chatting, shows the new-friend label and hides the time and the VIP label even for
        // VIP friends. An empty message only hides the time; any other message shows it as "-
        // 14:05".
        if (item.getLast_word_chat() != null) {
            if (  item.getLast_word_chat().equals("") || item.getLast_word_chat() == null){
                viewHolder.timeText.setVisibility(View.INVISIBLE);
            }
            else {
                viewHolder.timeText.setText("- " + formattedDate);
                viewHolder.timeText.setVisibility(View.VISIBLE);
            }
            viewHolder.newFriendText.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.lastMessageText.setText(context.getString(R.string.start_chatting_with) + " " + item.getUsername());
            viewHolder.newFriendText.setVisibility(View.VISIBLE);
            viewHolder.timeText.setVisibility(View.INVISIBLE);
            viewHolder.vipText.setVisibility(View.INVISIBLE);
        }

        // The unread badge shows the exact count and is hidden when the count is zero.
        if (item.getUnread_count() != 0){
            viewHolder.unreadCountText.setText(String.valueOf(item.getUnread_count()));
            viewHolder.unreadCountText.setVisibility(View.VISIBLE);
        }else{
            viewHolder.unreadCountText.setVisibility(View.INVISIBLE);
        }

        // Only the exact value "FEMALE" picks the female placeholder; any other gender string gets
        // the male one.
        if(item.getGender().equals("FEMALE")){
            viewHolder.imageIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_female_placeholder));
        }else{
            viewHolder.imageIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_male_placeholder));
        }

        // The click resets the item's unread count, refreshes the rows and hands the shown list to
        // the fragment so it can update its badge. It records an analytics event, and only a
        // Friends-state item opens the chat. The listener is replaced on each bind so it always
        // holds the current item and position.
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the row was bound, which indexes
                // displayedFriends as it stood then.
                displayedFriends.get(position).setUnread_count(0);
                Intent intent = null;
                intent = new Intent(context, ChatUserActivity.class);
                Integer idFriend = item.getUser_id();
                notifyDataSetChanged();

                // The chat screen gets the friend id as an Integer extra, plus the push token and
                // display name.
                intent.putExtra("FriendId", idFriend);
                intent.putExtra("push_notification_token",item.getPush_notification_token());
                intent.putExtra("Name", item.getUsername());
                Utils.trackScreenWithObject(new ChatListAnalytics(3, 25, 18, null, 0, idFriend), context);
                fragment.notificationBadgeChange(displayedFriends);
                if (item.getStateEnum() == HelloFriendState.Friends) {
                    context.startActivity(intent);
                }
            }
        });


        // A friend who is not in the Friends state gets a faint red background (alpha 12 of 255),
        // the removed-friend icon, the deleted-user text and a red avatar tint, with the time and
        // VIP label hidden.
        if (item.getStateEnum() != HelloFriendState.Friends) {
            viewHolder.root.setBackgroundColor(Color.argb(12, 237, 28, 36));
            viewHolder.topIcon.setBackground(ContextCompat.getDrawable(context,R.drawable.ic_removed_friend_icon));
            viewHolder.lastMessageText.setText(R.string.user_deleted);
            GradientDrawable drawable = (GradientDrawable)viewHolder.imageIcon.getBackground();
            viewHolder.backgroundProfileIcon.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.hello_red));
            // setOnClickListener above makes the row clickable again on every bind. This call
            // therefore has to come after it, and that same order lets a recycled row become
            // clickable again when it shows a Friends item.
            viewHolder.root.setClickable(false);
            viewHolder.root.setLongClickable(true);
            viewHolder.vipText.setVisibility(View.INVISIBLE);
            viewHolder.timeText.setVisibility(View.INVISIBLE);
        } else {
            // Resets the colours a recycled row may have kept from a non-friend item.
            viewHolder.root.setBackgroundColor(context.getResources().getColor(R.color.white));
            viewHolder.backgroundProfileIcon.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.hello_gray));
            GradientDrawable drawable = (GradientDrawable)viewHolder.imageIcon.getBackground();
        }

        // A new long-press listener is attached per bind so the options menu acts on this row's
        // item.
        viewHolder.root.setOnLongClickListener(new ItemLongClickListener(this, item, viewHolder));

        return convertView;
    }

    /**
     * Opens the report screen with the same FriendId and Name extra keys that the chat screen
     * uses.
     */
    public void reportFriend(ApiHelloFriend friend) {
        Intent intent = new Intent(context, ReportCallActivity.class);
        intent.putExtra("FriendId", friend.getUser_id());
        intent.putExtra("Name", friend.getUsername());
        context.startActivity(intent);
    }

    /**
     * Caches one row's views and is stored as the row view's tag so findViewById runs only when a
     * row is first inflated.
     */
    static class ViewHolder {
        ViewGroup root;
        TextView nameText;
        TextView lastMessageText;
        TextView unreadCountText;
        TextView deletedLabel;
        TextView vipText;
        TextView newFriendText;
        TextView timeText;
        ImageView topIcon;
        ImageView imageIcon;
        ImageView backgroundProfileIcon;

        private ViewHolder() {
        }
    }

    /**
     * Replaces only the shown list and leaves allFriends alone, so the next search runs over
     * allFriends, not over this list.
     */
    public void updateList(final ArrayList<ApiHelloFriend> filteredMembers) {
        displayedFriends = filteredMembers;
        notifyDataSetChanged();
    }
}
