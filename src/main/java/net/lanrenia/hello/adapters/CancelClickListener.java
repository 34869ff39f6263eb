/*
 * Handles the cancel button of the friend options dialog that ItemLongClickListener builds, and
 * only dismisses that dialog.
 */
package net.lanrenia.hello.adapters;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final ItemLongClickListener longClickListener;

    CancelClickListener(ItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
