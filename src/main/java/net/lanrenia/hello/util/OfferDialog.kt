/*
 * Builds a Dialog as an extension on a Fragment, using the fragment's context for inflation,
 * colour and the dialog itself, so the fragment must be attached. The caller shows the dialog and
 * decides what onClose and onPurchase do; nothing here dismisses it.
 */
package net.lanrenia.hello.util

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import net.lanrenia.hello.HelloApplication
import net.lanrenia.hello.R
import net.lanrenia.hello.models.preferences.HelloUserPreferences

/**
 * Builds (does not show) a full-screen subscription offer dialog from one of the offer_*_dialog
 * layouts. "No thanks" and cancelling call onClose; the buy button calls onPurchase. The store's
 * price for the sku replaces the layout's price text once billing knows it. With increaseCall the
 * call count moves one past the scheduled count when the dialog shows, so the same scheduled offer
 * does not come back on the next resume.
 */
fun Fragment.createOfferDialog(
    @LayoutRes layout: Int,
    sku: String,
    increaseCall: Boolean,
    @ColorRes background: Int,
    onClose: () -> Unit,
    onPurchase: () -> Unit
): Dialog {
    val dialog = Dialog(requireContext())
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    // Inflated without a parent, so the root's layout params are ignored; the window is made
    // full-screen below instead.
    val view = LayoutInflater.from(requireContext()).inflate(layout, null, false)
    dialog.setContentView(view)
    dialog.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), background)))
    dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    // Reads only the cached store details and makes no query here. Until the first query has
    // answered, the layout's own price text stays.
    HelloApplication.getInstance()?.billing?.getPrice(sku)?.let { price ->
        view.findViewById<TextView>(R.id.txtPrice)?.text = price
    }
    // Views are looked up as nullable, so a layout missing one of these ids just lacks that
    // action.
    view.findViewById<TextView>(R.id.btnNoThanks)?.setOnClickListener { onClose() }
    view.findViewById<TextView>(R.id.btnGetHelloUnlimited)?.setOnClickListener { onPurchase() }
    dialog.setOnCancelListener { onClose() }

    if (increaseCall) {
        // Counted when the dialog shows, not when it is built. A dialog that is never shown leaves
        // the count unchanged, and one shown twice counts twice.
        dialog.setOnShowListener {
            val preferences = HelloUserPreferences.getInstance()
            preferences.setCallsCount(preferences.callCount + 1)
        }
    }
    return dialog
}
