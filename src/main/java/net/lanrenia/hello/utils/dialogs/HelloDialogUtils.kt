/*
 * Shows a two-button AlertDialog built from the given texts and runs the matching callback when a
 * button is pressed.
 */
package net.lanrenia.hello.utils.dialogs

import android.app.AlertDialog
import android.content.Context

object HelloDialogUtils {

    @JvmStatic
    fun showPermissionsDialog(
        context: Context,
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String,
        onPositiveButtonClicked: () -> Unit,
        onNegativeButtonClicked: () -> Unit
    ) {
        // No cancel listener is set, so closing the dialog with back or by touching outside runs
        // neither callback.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonText) { _, _ ->
                onPositiveButtonClicked.invoke()
            }
            .setNegativeButton(negativeButtonText) { _, _ ->
                onNegativeButtonClicked.invoke()
            }
            .show()

    }

}
