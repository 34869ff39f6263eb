/*
 * Home screen for starting a video call, which shows the start layout, VIP badge and gender
 * buttons and asks for microphone and camera permissions before the ringing activity is launched.
 * On each resume it resets the audio mode, refreshes purchases through the application's billing
 * object, reruns view setup and the permission check, animates the start layout in and shows the
 * bottom navigation. It is registered with EventBus from onCreate until onDetach, and an
 * acknowledge event closes the offer dialog. A permissions delegate reports the request's outcome
 * to one of three callbacks.
 */
package net.lanrenia.hello.fragments.call_fragments.videocall.homevideo

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import net.lanrenia.hello.HelloApplication
import net.lanrenia.hello.R
import net.lanrenia.hello.activities.MainActivity
import net.lanrenia.hello.databinding.FragmentHomeVideoCallBinding
import net.lanrenia.hello.events.OnAcknowledgeListener
import net.lanrenia.hello.extensions.visible
import net.lanrenia.hello.utils.permissions.PermissionsDelegateMultiple
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeVideoCallFragment : Fragment() {

    var binding: FragmentHomeVideoCallBinding? = null

    /**
     * Dismissed on the main thread when an OnAcknowledgeListener event arrives.
     */
    internal var offerDialog: Dialog? = null
    internal var animation: Animation? = null
    /**
     * Set by startCamera and cleared by stopCamera; the no-argument startCamera does nothing while
     * it is true.
     */
    internal var cameraEnabled = false
    /**
     * Lazy, so the value is fixed on first use; if the context is null then, null stays cached and
     * the mode change in onResume is skipped.
     */
    private val audioManager by lazy { context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager? }

    companion object {
        @JvmStatic
        fun newInstance(): HomeVideoCallFragment {
            return HomeVideoCallFragment()
        }

        private val TAG: String = HomeVideoCallFragment::class.java.simpleName
        const val CAMERA_PERMISSION_CODE = 100
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeVideoCallBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: OnAcknowledgeListener) {
        // Runs on the main thread because EventBus may deliver the event on a background thread.
        requireActivity().runOnUiThread {
            if (offerDialog != null)
                offerDialog?.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        audioManager?.mode = AudioManager.MODE_NORMAL
        // Both billing queries are skipped when the application instance or its billing object is
        // null.
        HelloApplication.instance?.billing?.queryPurchases()
        HelloApplication.instance?.billing?.queryPurchaseHistoryAsync()
        setupVipBadge()
        setupViews()
        checkCameraPermission()
        showStartUi()
        (activity as MainActivity?)?.showBottomNavigation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // View setup runs here and again on every resume, but click listeners are attached only
        // here, once per created view.
        setupVipBadge()
        setupViews()
        setupClickListeners()
    }

    private fun showStartUi() {
        binding?.genderButtonsLayout?.visible()
        binding?.txtBetaVersion?.visible()
        binding?.imgVip?.visible()
        binding?.startLayout?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_up))
        binding?.startLayout?.visible()
    }

    /**
     * Requests RECORD_AUDIO and CAMERA together; the delegate passes the permissions array to the
     * granted, denied or required callback below.
     */
    internal val requestPermissions: ActivityResultLauncher<Array<String>> by PermissionsDelegateMultiple(
        this,
        listOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
        ).toTypedArray(),
        ::onPermissionsGranted,
        ::onPermissionsDenied,
        ::onPermissionsRequired
    )

    /**
     * The array is not inspected; any grant callback launches the ringing activity.
     */
    private fun onPermissionsGranted(permissions: Array<String>) {
        startVideoRingingActivity()
    }

    private fun onPermissionsDenied(permissions: Array<String>) {
        showPermissionDeniedToast()
    }

    private fun onPermissionsRequired(permissions: Array<String>) {
        showPermissionRequiredDialog()
    }
}
