/*
 * Lets a Fragment request several runtime permissions at once through a read-only delegated
 * property. A lifecycle observer registers the launcher in onCreate and clears it in onDestroy.
 * handleResults reduces each result map to a single call of granted, denied or explained, always
 * with the full constructor array.
 */
package net.lanrenia.hello.utils.permissions

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PermissionsDelegateMultiple<R : ActivityResultLauncher<Array<String>>>(
    private val fragment: Fragment,
    private val permissions: Array<String>,
    private val granted: (permission: Array<String>) -> Unit,
    private val denied: (permission: Array<String>) -> Unit,
    private val explained: (permission: Array<String>) -> Unit
) : ReadOnlyProperty<Fragment, R> {

    private var launcher: ActivityResultLauncher<Array<String>>? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                launcher = fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
                    handleResults(fragment, result)
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                launcher = null
            }
        })
    }


    private fun handleResults(fragment: Fragment, results: Map<String, Boolean>) {
        // Collects the permissions answered false; with {CAMERA=true, RECORD_AUDIO=false} this is
        // {RECORD_AUDIO}.
        val deniedList: Set<String> = results.filter {
            !it.value
        }.keys
        when {
            // An empty result map also leaves this set empty and counts as granted.
            deniedList.isEmpty() -> {
                granted(permissions)
            }
            else -> {

                // One refused permission that still warrants a rationale is enough to send the
                // whole request to denied; explained is called only when none does.
                val shouldAllowRequest = deniedList.any {
                    fragment.shouldShowRequestPermissionRationale(it)
                }
                when {
                    shouldAllowRequest -> {
                        denied(permissions)
                    }
                    else -> {
                        explained(permissions)
                    }
                }
            }
        }
    }


    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): R {
        return launcher as R
    }
}
