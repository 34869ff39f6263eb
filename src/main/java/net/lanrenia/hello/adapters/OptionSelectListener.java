/*
 * Maps the tapped option to an adapter action: index 0 removes the friend, 1 opens the report
 * screen and 2 blocks. These indexes match the order in which ItemLongClickListener adds the
 * options, and any other index does nothing.
 */
package net.lanrenia.hello.adapters;

import android.content.DialogInterface;

import net.lanrenia.hello.models.ApiHelloFriend;

class OptionSelectListener implements DialogInterface.OnClickListener {

    final ItemLongClickListener longClickListener;
    final ApiHelloFriend friend;

    OptionSelectListener(ItemLongClickListener longClickListener, ApiHelloFriend friend) {
        this.longClickListener = longClickListener;
        this.friend = friend;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            longClickListener.adapter.deleteFriend(friend,longClickListener.holder);
        } else if (which == 1) {
            longClickListener.adapter.reportFriend(friend);
        }else if (which == 2){
            longClickListener.adapter.blockFriend(friend);
        }
    }
}
