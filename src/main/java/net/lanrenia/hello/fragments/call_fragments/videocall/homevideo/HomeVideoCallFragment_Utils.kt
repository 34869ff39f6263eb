/*
 * Extension functions on HomeVideoCallFragment for the home video screen's side tasks: camera
 * permission, the subscription offer dialog, permission-denied feedback and the hand-off to the
 * ringing screen. They share the fragment's offerDialog, binding, animation and cameraEnabled. The
 * offer path runs showOfferDialog; its purchase button calls onOfferPurchaseClick and then
 * startSubscriptionPurchase, which logs ShopAnalytics and asks the application's billing to buy
 * the SKU. The denied-permission path shows showPermissionRequiredDialog, whose buttons either
 * open the app's system settings or show the same toast as showPermissionDeniedToast. Most
 * functions call requireContext or requireActivity, which throw when the fragment is not attached.
 */
package net.lanrenia.hello.fragments.call_fragments.videocall.homevideo

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import net.lanrenia.hello.HelloApplication
import net.lanrenia.hello.R
import net.lanrenia.hello.activities.MainActivity
import net.lanrenia.hello.activities.VideoRingingUserActivity
import net.lanrenia.hello.analytics.models.ShopAnalytics
import net.lanrenia.hello.extensions.gone
import net.lanrenia.hello.util.createOfferDialog
import net.lanrenia.hello.utils.Utils
import net.lanrenia.hello.utils.dialogs.HelloDialogUtils

/**
 * Start the camera if permission is granted, otherwise re-request it when a rationale applies
 */
fun HomeVideoCallFragment.checkCameraPermission() {
    // When permission is missing and no rationale applies, nothing is requested and the camera
    // stays off.
    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
        // Permission is not granted
        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
            // The request code goes through the activity, so the result reaches the activity
            // rather than the fragment's permission launcher.
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.CAMERA), HomeVideoCallFragment.CAMERA_PERMISSION_CODE)
        }
    } else {
        // Permission is already granted, start camera
        startCamera()
    }
}

/**
 * Show subscription offer dialog
 */
fun HomeVideoCallFragment.showOfferDialog(@LayoutRes layout: Int, sku: String) {
    // A no-op once the fragment is detached, because activity is then null.
    activity?.runOnUiThread {
        // Dismiss any existing dialog before showing a new one
        offerDialog?.dismiss()

        // Create and show the offer dialog
        offerDialog = createOfferDialog(
            layout,
            sku,
            false,
            R.color.dialog_black_background,
            { dismissOfferDialog() },
            { onOfferPurchaseClick(sku) }
        )

        // Show the dialog
        offerDialog?.show()
    }
}

/**
 * Only dismisses; offerDialog keeps its reference until the next showOfferDialog replaces it.
 */
private fun HomeVideoCallFragment.dismissOfferDialog() {
    // Runs from the dialog's close button; the safe call makes it a no-op when no dialog was ever
    // shown.
    offerDialog?.dismiss()
}

/**
 * Reached only from the purchase button that showOfferDialog wires up, with the same SKU the
 * dialog was built for.
 */
private fun HomeVideoCallFragment.onOfferPurchaseClick(sku: String) {
    // The SKU is passed as the product name as well, so analytics records the SKU string.
    startSubscriptionPurchase(sku, sku)
}

/**
 * Show toast when permissions are denied
 */
fun HomeVideoCallFragment.showPermissionDeniedToast() {
    // Shares its text with onPermissionDeniedDialogCancel, so both paths tell the user the same
    // thing.
    Toast.makeText(
        requireContext(),
        "You cannot use this feature without allowing microphone and camera permissions",
        Toast.LENGTH_SHORT
    ).show()
}

/**
 * Show permission dialog when permissions are denied
 */
fun HomeVideoCallFragment.showPermissionRequiredDialog() {
    // Settings calls openAppSettings and Cancel calls onPermissionDeniedDialogCancel. Neither
    // button asks for the permission again.
    HelloDialogUtils.showPermissionsDialog(
        requireContext(),
        "Permission Denied",
        "To use this feature, enable microphone and camera access in Settings.",
        "Settings",
        "Cancel",
        { openAppSettings() },
        { onPermissionDeniedDialogCancel() }
    )
}

/**
 * Open app settings for permission changes
 */
private fun HomeVideoCallFragment.openAppSettings() {
    // Opens the system screen for one app's details, where the user can grant camera and
    // microphone access.
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    // The package name is fixed here, so a build with a different application id would open the
    // wrong settings page.
    val uri = Uri.fromParts("package", "net.lanrenia.hello", null)
    intent.data = uri
    // Fragment.startActivity throws IllegalStateException when the fragment is not attached to an
    // activity.
    startActivity(intent)
}

/**
 * Handle cancellation of permission dialog
 */
private fun HomeVideoCallFragment.onPermissionDeniedDialogCancel() {
    Toast.makeText(
        requireContext(),
        "You cannot use this feature without allowing microphone and camera permissions",
        Toast.LENGTH_SHORT
    ).show()
}

/**
 * Start subscription purchase flow
 */
private fun HomeVideoCallFragment.startSubscriptionPurchase(sku: String, productName: String) {
    // Create analytics object
    val analytics = ShopAnalytics(1, productName, null, null, 1)

    // Tracking passes a null application when the host is not a MainActivity, but the purchase
    // below still runs.
    activity?.let {
        // Tracking runs before the purchase call, so the screen is recorded even when billing is
        // null and the purchase is skipped.
        Utils.trackScreenWithObject(
            analytics,
            (it as? MainActivity)?.helloApplication
        )
    }

    // Initiate the subscription purchase
    HelloApplication.getInstance()?.billing?.purchaseSub(sku, requireActivity())
}

/**
 * Start video ringing activity
 */
fun HomeVideoCallFragment.startVideoRingingActivity() {
    // The home controls are hidden before the ringing screen opens, so the pulsing start button is
    // stopped and removed first.
    cameraEnabled = false
    // Safe calls let this run after the view is destroyed, when binding is null; these steps are
    // then skipped.
    binding?.genderButtonsLayout?.gone()
    // The animation is cancelled and cleared before the view is hidden, so it stops running on a
    // gone view.
    animation?.cancel()
    binding?.startLayout?.clearAnimation()
    binding?.startLayout?.gone()
    binding?.txtBetaVersion?.gone()
    binding?.imgVip?.gone()
    (activity as MainActivity?)?.hideBottomNavigation()
    // Started last, after cameraEnabled is false and the bottom navigation is hidden, so the home
    // screen is idle behind the ringing screen.
    startActivity(Intent(requireContext(), VideoRingingUserActivity::class.java))
}
