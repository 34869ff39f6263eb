/*
 * Wires runtime permission requests to three callbacks: granted, denied and explained.
 * registerPermissionLauncher registers a single-permission launcher on an activity and sorts each
 * result through handlePermissionResult. The extension functions pass the same callbacks to
 * property delegates, which Fragments or activities use to obtain their launchers.
 */
@file:JvmName("ExtensionsKt")

package net.lanrenia.hello.utils.fragments

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import net.lanrenia.hello.utils.permissions.PermissionsActivityDelegate
import net.lanrenia.hello.utils.permissions.PermissionsDelegate
import net.lanrenia.hello.utils.permissions.PermissionsDelegateMultiple

private fun handlePermissionResult(
    granted: (String) -> Unit,
    permission: String,
    activity: ComponentActivity,
    denied: (String) -> Unit,
    explained: (String) -> Unit,
    isGranted: Boolean
) {
    when {
        isGranted -> granted(permission)
        // A denial with the rationale flag set goes to denied. A denial without it goes to
        // explained; Android reports that case when the user chose not to be asked again or the
        // prompt was never shown.
        activity.shouldShowRequestPermissionRationale(permission) -> denied(permission)
        else -> explained(permission)
    }
}

fun registerPermissionLauncher(
    activity: ComponentActivity,
    permission: String,
    granted: (String) -> Unit,
    denied: (String) -> Unit,
    explained: (String) -> Unit
): ActivityResultLauncher<String> {
    // As with any registerForActivityResult call, this must run before the activity is started,
    // and the callback fires once per launch.
    return activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        handlePermissionResult(
            granted,
            permission,
            activity,
            denied,
            explained,
            isGranted
        )
    }
}

/**
 * The varargs are copied into a new array, and every callback left out defaults to doing nothing.
 */
fun <R : ActivityResultLauncher<Array<String>>> Fragment.requestMultiplePermissions(
    vararg permissions: String,
    granted: (Array<String>) -> Unit = {},
    denied: (Array<String>) -> Unit = {},
    explained: (Array<String>) -> Unit = {}
): ReadOnlyProperty<Fragment, R> = PermissionsDelegateMultiple(this, arrayOf(*permissions), granted, denied, explained)

fun <R : ActivityResultLauncher<String>> Fragment.requestPermission(
    permission: String,
    granted: (String) -> Unit = {},
    denied: (String) -> Unit = {},
    explained: (String) -> Unit = {}
): ReadOnlyProperty<Fragment, R> = PermissionsDelegate(this, permission, granted, denied, explained)

fun <R : ActivityResultLauncher<String>> ComponentActivity.requestPermission(
    permission: String,
    granted: (String) -> Unit = {},
    denied: (String) -> Unit = {},
    explained: (String) -> Unit = {}
): ReadOnlyProperty<ComponentActivity, R> = PermissionsActivityDelegate(this, permission, granted, denied, explained)
