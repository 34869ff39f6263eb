/*
 * Shows pending friend requests in a list and lets the user accept or decline each one through the
 * HelloApi service. getView binds each row's username and wires its accept and reject buttons to
 * addFriend and rejectFriend. Each of those shows a progress dialog and sends an asynchronous
 * request keyed by the friend's user id. On success it sets the HelloNeedToLoadChat preference to
 * true, drops that entry from the list the adapter shares with its caller, and redraws.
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
import net.lanrenia.hello.models.ApiHelloFriend;
import net.lanrenia.hello.models.ApiHelloFriendKt;
import net.lanrenia.hello.models.HelloFriendState;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.services.HelloApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendsRequestAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's own list, not a copy, so removals
     * made here also change the caller's list. The list is raw-typed, which is why getItem casts.
     */
    private ArrayList friends = new ArrayList<>();

    public FriendsRequestAdapter(Context context, ArrayList<ApiHelloFriend> friends ) {
        this.context = context;
        this.friends = friends;
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public ApiHelloFriend getItem(int i) {
        return (ApiHelloFriend) friends.get(i);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a row's id shifts when an earlier row is accepted or
        // declined and removed.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final FriendRequestHolder holder;

        // Only a fresh row is inflated and has its child views looked up; a recycled row reuses
        // the holder stored in its tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.friend_request_dialog, viewGroup, false);

            holder = new FriendRequestHolder();
            holder.root = (ViewGroup) view.findViewById(R.id.root);
            holder.nameText = (TextView) view.findViewById(R.id.text_dialog_name);
            holder.vipText = (TextView) view.findViewById(R.id.vip);
            holder.imageIcon = (ImageView) view.findViewById(R.id.image_icon);
            holder.topIcon = (ImageView) view.findViewById(R.id.topIcon);
            holder.addImageView = (ImageView) view.findViewById(R.id.add_image_view);
            holder.rejectImageView = (ImageView) view.findViewById(R.id.reject_image_view);

            view.setTag(holder);
        } else {
            holder = (FriendsRequestAdapter.FriendRequestHolder) view.getTag();
        }

        final ApiHelloFriend item = getItem(i);

        holder.nameText.setText(item.getUsername());
        // Listeners are set on every bind, not just when the row is inflated, so a recycled row
        // acts on its new item rather than the one it showed before.
        holder.addImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addFriend(item);
            }
        });
        holder.rejectImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rejectFriend(item);
            }
        });

        return view;
    }

    public void addFriend( final ApiHelloFriend item ){
        // A new dialog is created for each request, and every branch of both callbacks dismisses
        // it.
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.please_wait));
        dialog.show();
        HelloApi.Factory.getInstance().acceptFriend(String.valueOf(item.getUser_id())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null){
                        String state = response.body();
                        // Only a body whose state maps to Friends counts as accepted. Any other
                        // state, a null body, an error code or a network failure shows the same
                        // toast and leaves the row in place.
                        if (ApiHelloFriendKt.getStateEnum(state) == HelloFriendState.Friends){
                            HelloUserPreferences.getInstance().setHelloNeedToLoadChat(true);
                            // ArrayList.remove(Object) finds the entry by equals, and
                            // notifyDataSetChanged then redraws the shorter list.
                            friends.remove( item );
                            notifyDataSetChanged();
                            Toast.makeText(context,"Friend Accepted!",Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(context,"Something Went Wrong!",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(context,"Something Went Wrong!",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(context,"Something Went Wrong!",Toast.LENGTH_SHORT).show();
                }

                dialog.dismiss();

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(context,"Something Went Wrong!",Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });


    }

    public void rejectFriend( final ApiHelloFriend item ){
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.please_wait));
        dialog.show();

        HelloApi.Factory.getInstance().declineFriend(String.valueOf(item.getUser_id()))
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // Any 2xx response counts as declined, with no body to check, unlike
                        // addFriend which also checks the returned state.
                        if(response.isSuccessful()){
                            HelloUserPreferences.getInstance().setHelloNeedToLoadChat(true);
                            friends.remove( item );
                            notifyDataSetChanged();
                        }else{
                            Toast.makeText(context, "Something went wrong!",Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();

                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        // Shows the throwable's own message; concatenating with an empty string
                        // turns a null message into the text "null".
                        Toast.makeText(context, ""+t.getLocalizedMessage(),Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Caches a row's child views so that findViewById runs once per inflated row rather than on
     * every bind.
     */
    private static class FriendRequestHolder{
        ViewGroup root;
        TextView nameText;
        TextView vipText;
        ImageView topIcon;
        ImageView imageIcon;
        ImageView addImageView;
        ImageView rejectImageView;
    }

}
