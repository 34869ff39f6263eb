/*
 * Exposes one runtime-permission request of a ComponentActivity as a read-only delegated property.
 * A lifecycle observer added at construction registers a RequestPermission launcher in onCreate
 * and clears it in onDestroy, so the property yields a launcher only between those two callbacks.
 * The result of each launch is routed to exactly one of three callbacks.
 */
package net.lanrenia.hello.utils.permissions

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PermissionsActivityDelegate<R : ActivityResultLauncher<String>>(
    private val activity: ComponentActivity,
    private val permission: String,
    private val granted: (permission: String) -> Unit,
    private val denied: (permission: String) -> Unit,
    private val explained: (permission: String) -> Unit
) : ReadOnlyProperty<ComponentActivity, R> {

    private var launcher: ActivityResultLauncher<String>? = null

    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                launcher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                    when {
                        isGranted -> {
                            granted(permission)
                        }
                        // A refusal for which the activity should show a rationale goes to denied,
                        // and any other refusal goes to explained; every callback gets the
                        // constructor's permission, not the string passed to launch.
                        activity.shouldShowRequestPermissionRationale(permission) -> {
                            denied(permission)
                        }
                        else -> {
                            explained(permission)
                        }
                    }
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                launcher = null
            }
        })
    }


    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: ComponentActivity, property: KProperty<*>): R {
        return launcher as R
    }
}
