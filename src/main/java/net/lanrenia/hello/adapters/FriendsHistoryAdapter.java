/*
 * Shows past call entries as rows, each with an add button that sends a friend request for that
 * entry's user. A successful request or a 404 answer deletes the entry both from the local calls
 * database and from the list, then refreshes the rows. Any other answer leaves the entry in place.
 * The history list is the caller's own list, so removals are seen by the caller too.
 */
package net.lanrenia.hello.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import net.lanrenia.hello.R;
import net.lanrenia.hello.extensions.CallsDbAdapter;
import net.lanrenia.hello.models.HelloCallHistory;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.services.HelloApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendsHistoryAdapter extends BaseAdapter {

    private Context context;
    /**
     * The initializer is always replaced by the list given to the constructor.
     */
    private ArrayList<HelloCallHistory> history = new ArrayList<>();

    public FriendsHistoryAdapter(Context context, ArrayList<HelloCallHistory> history) {
        this.context = context;
        this.history = history;
    }

    /**
     * Shows a progress dialog while the request runs and dismisses it on every outcome. It also
     * sets the preference flag that asks for the chat list to be reloaded.
     */
    public void addFriend(final HelloCallHistory callHistory){
        final ProgressDialog progressdialog = new ProgressDialog(context);
        progressdialog.setMessage(context.getString(R.string.please_wait));
        progressdialog.show();
        // The request identifies the user by the entry's udid, while the local row is deleted
        // below by the entry's own id.
        HelloApi.Factory.getInstance().addFriend(String.valueOf(callHistory.getUdid())).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    HelloUserPreferences.getInstance().setHelloNeedToLoadChat(true);
                    CallsDbAdapter adapter = new CallsDbAdapter(context);
                    adapter.delete(String.valueOf(callHistory.id));
                    history.remove(callHistory);
                    notifyDataSetChanged();
                    Toast.makeText(context, "Request Sent!",Toast.LENGTH_SHORT).show();
                }else if (response.code() == 404){
                    HelloUserPreferences.getInstance().setHelloNeedToLoadChat(true);
                    CallsDbAdapter adapter = new CallsDbAdapter(context);
                    adapter.delete(String.valueOf(callHistory.id));
                    history.remove(callHistory);
                    notifyDataSetChanged();
                    Toast.makeText(context, "This user does not exist!",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context, "Something went wrong!",Toast.LENGTH_SHORT).show();
                }
                progressdialog.dismiss();
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                Toast.makeText(context, "Something went wrong!",Toast.LENGTH_SHORT).show();
                progressdialog.dismiss();
            }
        });
    }

    @Override
    public int getCount() {
        return history.size();
    }

    @Override
    public HelloCallHistory getItem(int position) {
        return history.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;

        // A recycled row reuses the views cached in its tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.friend_history_dialog, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.root = (ViewGroup) convertView.findViewById(R.id.root);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.text_dialog_name);
            viewHolder.vipText = (TextView) convertView.findViewById(R.id.vip);
            viewHolder.topIcon = (ImageView)convertView.findViewById(R.id.topIcon);
            viewHolder.imageIcon = (ImageView) convertView.findViewById(R.id.image_icon);
            viewHolder.addIcon = (ImageView) convertView.findViewById(R.id.add_image_view);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final HelloCallHistory item = getItem(position);

        viewHolder.nameText.setText(item.getName());

        // isVIP is an int flag where only 1 counts as VIP; any other value hides the label and
        // icon.
        if(item.isVIP == 1){
            viewHolder.vipText.setVisibility(View.VISIBLE);
            viewHolder.topIcon.setVisibility(View.VISIBLE);
        }else{
            viewHolder.vipText.setVisibility(View.INVISIBLE);
            viewHolder.topIcon.setVisibility(View.INVISIBLE);
        }

        // The listener is replaced on each bind so a recycled row's button always targets the item
        // it now shows.
        viewHolder.addIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFriend(item);
            }
        });

        return convertView;
    }

    /**
     * Caches a row's views in the row's tag.
     */
    private static class ViewHolder {
        ViewGroup root;
        TextView nameText;
        TextView vipText;
        ImageView topIcon;
        ImageView imageIcon;
        ImageView addIcon;
    }


}
