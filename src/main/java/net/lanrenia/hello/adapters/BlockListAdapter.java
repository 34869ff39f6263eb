/*
 * Lists blocked users by username in an AdapterView and lets a long press remove a block. A long
 * press builds a dialog with a single Unblock item; choosing it calls unBlock, which sends the
 * request and, only on success, drops the entry from this adapter's list, refreshes the view and
 * removes the matching user id from MainActivity.blockListArrayList so both lists agree. The
 * adapter keeps the list it is given, not a copy, so removals are also seen by whoever passed it
 * in.
 */
package net.lanrenia.hello.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.MainActivity;
import net.lanrenia.hello.models.BlockList;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.services.HelloApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<BlockList> blockLists;
    ArrayList blockListsArrayList = new ArrayList<BlockList>();
    /**
     * Rebuilt on every long press, so they only ever hold the dialog for the row pressed most
     * recently.
     */
    ArrayAdapter arrayAdapter;
    AlertDialog.Builder dialogBuilder;

    public BlockListAdapter(Context context, ArrayList<BlockList> blockLists) {
        this.context = context;
        this.blockLists = blockLists;
    }

    @Override
    public int getCount() {
        return blockLists.size();
    }

    @Override
    public BlockList getItem(int position) {
        return blockLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids shift when an earlier row is unblocked.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BlockListViewHolder holder;

        // Rows are recycled: a new view is inflated only when none is offered, and its looked-up
        // children travel with it in the tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.block_list_dialog, parent, false);

            holder = new BlockListViewHolder();
            holder.rootLayout = convertView.findViewById(R.id.rootLayout);
            holder.dialogName = convertView.findViewById(R.id.text_dialog_name);

            convertView.setTag(holder);
        } else {
            holder = (BlockListViewHolder) convertView.getTag();
        }
        holder.rootLayout.setLongClickable(true);
        BlockList blockList = getItem(position);
        holder.dialogName.setText(blockList.getUsername());
        // The listener is replaced on every bind, so a recycled row acts on the blockList of its
        // current position, not the one it first showed.
        holder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                arrayAdapter = new ArrayAdapter(context.getApplicationContext(), android.R.layout.simple_list_item_1);
                dialogBuilder = new AlertDialog.Builder(context);
                arrayAdapter.add("Unblock");
                dialogBuilder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialogBuilder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int position) {
                        // Here position is the item index in the dialog list; 0 is its only item,
                        // Unblock.
                        if (position == 0){
                            unBlock(blockList);
                        }
                    }
                });
                dialogBuilder.show();
                return true;
            }


        });
        return convertView;
    }
    /**
     * Removes the first entry in the shared MainActivity list whose user id equals the given one,
     * by index; with ids 5, 7, 9 and a target of 7, index reaches 1 and remove(1) runs. No match
     * leaves the list unchanged.
     */
    public void rmoveFromList(BlockList blockList){
        int index = 0;
        for (BlockList model : MainActivity.blockListArrayList) {
            if (model.getUser_id().equals(blockList.getUser_id()))
            {
                // Breaking straight after remove matters: another step of this for-each would make
                // the iterator throw ConcurrentModificationException.
                MainActivity.blockListArrayList.remove(index);
                // stop iterating once the list has been modified
                break;
            }
            index++;
        }
    }
    // unblock user
    public void unBlock(BlockList blockList){
        // Every path of the callback below dismisses this dialog: success, HTTP error or network
        // failure.
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.please_wait));
        progressDialog.show();
        HelloApi.Factory.getInstance().
                removeBlock( HelloUserPreferences.getInstance().getHelloUserCustomId() , HelloUserPreferences.getInstance().getHelloUserBasicCustomId() , String.valueOf(blockList.getUser_id())).
                enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful())
                        {
                            // Removes the same object getItem returned for this row, then redraws
                            // before updating the MainActivity list.
                            blockLists.remove(blockList);
                            notifyDataSetChanged();
                            progressDialog.dismiss();
                            rmoveFromList(blockList);
                        }else {
                            progressDialog.dismiss();
                            Toast.makeText(context, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();

                    }
                });
    }

    private static class BlockListViewHolder {
        ConstraintLayout rootLayout;
        TextView dialogName;
    }
}
