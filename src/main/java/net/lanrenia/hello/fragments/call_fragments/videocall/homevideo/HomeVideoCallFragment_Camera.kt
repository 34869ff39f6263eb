/*
 * Extension functions that show the front-camera preview with CameraX, bound to the fragment's
 * lifecycle, and track whether it is on through cameraEnabled. The two-argument startCamera gets
 * the process camera provider asynchronously and binds on the main executor. The no-argument
 * overload calls it only when there is a context and a preview view and the camera is not marked
 * enabled. stopCamera unbinds every use case and clears the flag.
 */
package net.lanrenia.hello.fragments.call_fragments.videocall.homevideo

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.google.common.util.concurrent.ListenableFuture

fun HomeVideoCallFragment.startCamera(context: Context, previewView: PreviewView) {
    val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
    cameraProviderFuture.addListener(
        {
            bindCameraToFragment(cameraProviderFuture, this, previewView)
        }, ContextCompat.getMainExecutor(context)
    )
    // Set as soon as the request is queued, before binding finishes, so a second no-argument call
    // in between does not queue another bind.
    cameraEnabled = true
}

fun HomeVideoCallFragment.stopCamera() {
    context?.let {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(it)
        // Blocks until the provider future completes before unbinding.
        val cameraProvider = cameraProviderFuture.get()
        cameraProvider.unbindAll()
        cameraEnabled = false
    }
}

fun HomeVideoCallFragment.startCamera() {
    context?.let {
        if (cameraEnabled.not())
            binding?.previewView?.let { view -> startCamera(it, view) }
    }
}

private fun bindCameraToFragment(
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    fragment: HomeVideoCallFragment,
    previewView: PreviewView
) {
    try {
        val cameraProvider = cameraProviderFuture.get()
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(previewView.surfaceProvider)
        val cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
        // Releases earlier use cases first; binding to the fragment lets CameraX start and stop
        // the preview with the fragment's lifecycle.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(fragment, cameraSelector, preview)

    } catch (e: Exception) {
    }
}
