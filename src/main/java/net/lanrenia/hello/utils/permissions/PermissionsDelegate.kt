/*
 * Lets a Fragment hold one runtime-permission request as a read-only delegated property. An
 * observer on the fragment's lifecycle registers a RequestPermission launcher in onCreate, since
 * registerForActivityResult must be called before the fragment starts, and nulls it in onDestroy.
 */
package net.lanrenia.hello.utils.permissions

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PermissionsDelegate<R : ActivityResultLauncher<String>>(
    private val fragment: Fragment,
    private val permission: String,
    private val granted: (permission: String) -> Unit,
    private val denied: (permission: String) -> Unit,
    private val explained: (permission: String) -> Unit
) : ReadOnlyProperty<Fragment, R> {

    private var launcher: ActivityResultLauncher<String>? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                launcher = fragment.registerForActivityResult(
                    ActivityResultContracts.RequestPermission()
                ) { isGranted ->
                    when {
                        isGranted -> {
                            granted(permission)
                        }
                        // A grant goes to granted; a refusal where the fragment should show a
                        // rationale goes to denied, and any other refusal goes to explained.
                        fragment.shouldShowRequestPermissionRationale(permission) -> {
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
    override fun getValue(thisRef: Fragment, property: KProperty<*>): R {
        // Before onCreate or after onDestroy this returns the null field, so the property must be
        // read while the fragment is created.
        return launcher as R
    }
}
