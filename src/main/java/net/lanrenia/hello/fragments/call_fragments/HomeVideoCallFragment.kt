/*
 * Drives the screen from which a video call is started. It shows a front-camera preview and lets
 * the user pick a partner gender filter. When a paid option is chosen without a purchase, it opens
 * a subscription offer dialog instead. The gender filter lives in HelloUserPreferences:
 * onViewCreated and onResume both redraw the three gender buttons from it, and the click handlers
 * write it and redraw. Camera binding runs startCamera, then bindCamera, then
 * bindPreviewToLifecycle on the main executor, guarded by cameraStarted. The current offer dialog
 * is kept in offerDialog so a new one replaces the old, and an OnAcknowledgeListener event from
 * EventBus closes it.
 */
package net.lanrenia.hello.fragments.call_fragments

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.common.util.concurrent.ListenableFuture
import java.util.Locale
import net.lanrenia.hello.HelloApplication
import net.lanrenia.hello.R
import net.lanrenia.hello.activities.MainActivity
import net.lanrenia.hello.activities.ProfileActivity
import net.lanrenia.hello.activities.UpdateLocationActivity
import net.lanrenia.hello.activities.VideoRingingUserActivity
import net.lanrenia.hello.analytics.models.ShopAnalytics
import net.lanrenia.hello.databinding.FragmentHomeVideoCallBinding
import net.lanrenia.hello.events.OnAcknowledgeListener
import net.lanrenia.hello.extensions.gone
import net.lanrenia.hello.extensions.visible
import net.lanrenia.hello.models.preferences.HelloUserPreferences
import net.lanrenia.hello.util.createOfferDialog
import net.lanrenia.hello.utils.Utils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeVideoCallFragment : Fragment() {
    /**
     * Set in onCreateView and always read with safe calls, so a handler that runs without a view
     * does nothing rather than throw.
     */
    var binding: FragmentHomeVideoCallBinding? = null
    /**
     * Holds the one offer dialog last shown; showOfferDialogOnUi dismisses it before replacing it,
     * and dismissing leaves the reference in place.
     */
    private var offerDialog: Dialog? = null
    private var scaleAnimation: Animation? = null
    /**
     * True once a camera bind has been queued; startCamera skips binding while it is set.
     */
    private var cameraStarted = false
    /**
     * Resolved on first access in onResume; if the fragment has no context at that moment, the
     * null result is cached for the life of the fragment, because lazy evaluates only once.
     */
    private val audioManager by lazy { createAudioManager() }


    private fun createAudioManager(): AudioManager? {
        return context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentHomeVideoCallBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that when a new view is created, onResume binds the preview onto the new
        // PreviewView instead of skipping it.
        cameraStarted = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDetach, so events arrive for the whole
        // attached lifetime, even while the view is destroyed.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: OnAcknowledgeListener) {
        // A plain @Subscribe handler runs on the posting thread, so the dismissal is moved onto
        // the UI thread.
        requireActivity().runOnUiThread {
            dismissDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        // Puts audio back to normal mode on every resume, whatever mode an earlier screen left.
        audioManager?.mode = AudioManager.MODE_NORMAL
        // Asks billing to refresh purchases; both calls are skipped when the application instance
        // or its billing is null.
        HelloApplication.getInstance()?.billing?.queryPurchases()
        HelloApplication.getInstance()?.billing?.queryPurchaseHistoryAsync()
        if (HelloUserPreferences.getInstance().hasPurchase()) {
            binding?.myProfileImageLayout?.smallvip?.let { visible(it) }

        } else {
            binding?.myProfileImageLayout?.smallvip?.let { gone(it) }
            // Without a purchase the filter is forced back to all, so a paid gender choice does
            // not outlive the purchase.
            HelloUserPreferences.getInstance().setHelloUserGenderFilter("all")
        }
        // All three buttons are first drawn with the neutral background, then the when below
        // recolours only the selected one, so exactly one is highlighted.
        updateGenderButton(
            binding?.womenLayout?.image,
            R.drawable.video_circle_button_background,
            R.drawable.ic_woman__icon
        )
        updateGenderButton(
            binding?.menLayout?.image,
            R.drawable.video_circle_button_background,
            R.drawable.ic_man_icon
        )
        updateGenderButton(
            binding?.bothLayout?.image,
            R.drawable.video_circle_button_background,
            R.drawable.ic_both_genders_icon
        )
        val gender = HelloUserPreferences.getInstance().helloUserGenderFilter
        // Lowercasing lets the MALE and FEMALE values written by the click handlers match. For
        // example, MALE becomes male and selects the blue men button, while all or any unknown
        // value falls through to the orange both button.
        when (gender.lowercase(Locale.ROOT)) {
            "female" -> updateGenderButton(
                binding?.womenLayout?.image,
                R.drawable.circle_button_background_pink,
                R.drawable.ic_woman__icon
            )

            "male" -> updateGenderButton(
                binding?.menLayout?.image,
                R.drawable.circle_button_background_blue,
                R.drawable.ic_man_icon
            )


            else -> updateGenderButton(
                binding?.bothLayout?.image,
                R.drawable.circle_button_background_orange,
                R.drawable.ic_both_genders_icon
            )
        }

        // The preview starts only when camera permission is already held. Otherwise a request with
        // code 100 is made only when shouldShowRequestPermissionRationale returns true, and in
        // either branch no preview is bound on this resume.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.CAMERA
                )
            ) {
                ActivityCompat.requestPermissions(
                    requireActivity(), arrayOf(Manifest.permission.CAMERA), 100
                )
            }
        } else {
            startCamera()
        }

        // Runs on every resume, so the start controls and bottom navigation reappear after
        // onStartClick hid them.
        showStartLayout(requireView())
        (activity as MainActivity?)?.showBottomNavigation()
    }

    private fun startCamera() {
        val context = getContext() ?: return
        // Guards against a second bind on every resume; the flag is set as soon as the listener is
        // queued, before the provider is ready, so a failed bind still counts as started until
        // stopCamera, onStartClick or onDestroyView clears it.
        if (cameraStarted) return
        // Without a binding there is no PreviewView to draw into, so nothing is bound and
        // cameraStarted stays false.
        val previewView = binding?.previewView ?: return
        bindCamera(context, previewView)
    }

    private fun bindCamera(context: Context, previewView: PreviewView) {
        // getInstance returns a future; the listener runs on the main executor once the provider
        // is ready, and CameraX requires bindToLifecycle to run on the main thread.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // Captures the fragment itself as the lifecycle owner passed to bindToLifecycle.
        val self = this
        cameraProviderFuture.addListener({
            bindPreviewToLifecycle(cameraProviderFuture, self, previewView)
        }, ContextCompat.getMainExecutor(context))
        cameraStarted = true
    }


    private fun bindPreviewToLifecycle(
        cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
        self: HomeVideoCallFragment,
        previewView: PreviewView
    ) {
        try {
            // The listener only fires after the future completes, so get returns at once here; a
            // failed future throws and lands in the catch.
            val cameraProvider = cameraProviderFuture.get()

            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(previewView.surfaceProvider)

            val cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA


            //Unbind before bound.
            cameraProvider.unbindAll()

            // Because unbindAll ran first, a rebind after onStartClick or on a new view replaces
            // the earlier preview rather than adding a second one. Binding to the fragment
            // lifecycle lets CameraX stop and restart the preview as the fragment stops and
            // starts.
            cameraProvider.bindToLifecycle(self, cameraSelector, preview)
        } catch (e: Exception) {
            // Camera binding failures are ignored
        }
    }

    /**
     * Unbinds every use case on the process-wide provider and clears the flag so the next
     * startCamera binds again; it does nothing when the fragment has no context.
     */
    fun stopCamera() {
        val context = getContext() ?: return
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // get waits until the provider is available, so a call made before CameraX has initialised
        // blocks the calling thread.
        val cameraProvider = cameraProviderFuture.get()
        cameraProvider.unbindAll() // Release resources and stop the camera
        cameraStarted = false // Reset the cameraStarted flag
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The same badge rule as onResume, applied here so the badge is right as soon as the view
        // exists.
        if (HelloUserPreferences.getInstance().hasPurchase()) {
            binding?.myProfileImageLayout?.smallvip?.let { visible(it) }
        } else {
            binding?.myProfileImageLayout?.smallvip?.let { gone(it) }
        }
        binding?.myProfileImageLayout?.root?.setOnClickListener { view ->
            openProfile(view)

        }

        // The label lets return leave only this listener. An already subscribed user gets a toast
        // and no dialog.
        binding?.imgVip?.setOnClickListener Listener@{ view ->
            if (HelloUserPreferences.getInstance().hasPurchase()) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.already_subscribed),
                    Toast.LENGTH_SHORT
                ).show()

                return@Listener
            }
            // A user without a purchase sees the monthly offer, and the given string is passed on
            // as the product to buy.
            showOfferDialog(
                R.layout.offer_monthly_dialog,
                "net.lanrenia.hello.premium.user"
            )
        }

        // Only the women and men titles are set here; the both button keeps the title from its
        // layout.
        binding?.womenLayout?.title?.text = getString(R.string.women)
        binding?.menLayout?.title?.text = getString(R.string.men)

        // Same neutral-then-selected redraw as in onResume, driven by the stored filter.
        updateGenderButton(
            binding?.womenLayout?.image,
            R.drawable.video_circle_button_background,
            R.drawable.ic_woman__icon
        )
        updateGenderButton(
            binding?.menLayout?.image,
            R.drawable.video_circle_button_background,
            R.drawable.ic_man_icon
        )

        updateGenderButton(
            binding?.bothLayout?.image,
            R.drawable.video_circle_button_background,
            R.drawable.ic_both_genders_icon
        )
        val gender = HelloUserPreferences.getInstance().helloUserGenderFilter
        when (gender.lowercase(Locale.ROOT)) {
            "female" -> updateGenderButton(
                binding?.womenLayout?.image,
                R.drawable.circle_button_background_pink,
                R.drawable.ic_woman__icon
            )

            "male" -> updateGenderButton(
                binding?.menLayout?.image,
                R.drawable.circle_button_background_blue,
                R.drawable.ic_man_icon
            )

            else -> updateGenderButton(
                binding?.bothLayout?.image,
                R.drawable.circle_button_background_orange,
                R.drawable.ic_both_genders_icon
            )
        }
        //Set listener
        binding?.womenLayout?.root?.setOnClickListener { view ->
            onWomenClick(view)

        }
        binding?.bothLayout?.root?.setOnClickListener { view ->
            onBothClick(view)

        }
        binding?.menLayout?.root?.setOnClickListener { view ->
            onMenClick(view)

        }
        // Tapping start goes through onStartClick, which may redirect to location setup instead of
        // starting a call.
        binding?.startLayout?.setOnClickListener { view ->
            onStartClick(view)

        }
    }

    /**
     * Makes the gender buttons, beta label, VIP icon and start button visible and plays scale_up
     * on the start button. This is the reverse of what onStartClick hides.
     */
    private fun showStartLayout(view: View) {
        binding?.genderButtonsLayout?.let { visible(it) }
        binding?.txtBetaVersion?.let { visible(it) }
        binding?.imgVip?.let { visible(it) }
        binding?.startLayout?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_up))
        binding?.startLayout?.let { visible(it) }

    }


    /**
     * Choosing men requires a purchase. With one, the filter is stored as MALE, the men button
     * turns blue and the others go neutral. Without one, the male offer for the 7days product is
     * shown and the filter stays unchanged.
     */
    private fun onMenClick(view: View) {
        if (HelloUserPreferences.getInstance().hasPurchase()) {
            HelloUserPreferences.getInstance().setHelloUserGenderFilter("MALE")
            updateGenderButton(
                binding?.menLayout?.image,
                R.drawable.circle_button_background_blue,
                R.drawable.ic_man_icon
            )
            updateGenderButton(
                binding?.womenLayout?.image,
                R.drawable.video_circle_button_background,
                R.drawable.ic_woman__icon
            )
            updateGenderButton(
                binding?.bothLayout?.image,
                R.drawable.video_circle_button_background,
                R.drawable.ic_both_genders_icon
            )
            return
        }
        showOfferDialog(
            R.layout.offer_gender_male_dialog,
            "7days"
        )
    }

    /**
     * The both choice is free, so it stores all and highlights the orange button without checking
     * for a purchase.
     */
    private fun onBothClick(view: View) {

        HelloUserPreferences.getInstance().setHelloUserGenderFilter("all")
        updateGenderButton(
            binding?.bothLayout?.image,
            R.drawable.circle_button_background_orange,
            R.drawable.ic_both_genders_icon
        )
        updateGenderButton(
            binding?.menLayout?.image,
            R.drawable.video_circle_button_background,
            R.drawable.ic_man_icon
        )
        updateGenderButton(
            binding?.womenLayout?.image,
            R.drawable.video_circle_button_background,
            R.drawable.ic_woman__icon
        )


    }

    /**
     * Mirrors onMenClick with FEMALE, the pink background and the female offer layout.
     */
    private fun onWomenClick(view: View) {
        if (HelloUserPreferences.getInstance().hasPurchase()) {
            HelloUserPreferences.getInstance().setHelloUserGenderFilter("FEMALE")
            updateGenderButton(
                binding?.womenLayout?.image,
                R.drawable.circle_button_background_pink,
                R.drawable.ic_woman__icon
            )
            updateGenderButton(
                binding?.bothLayout?.image,
                R.drawable.video_circle_button_background,
                R.drawable.ic_both_genders_icon
            )
            updateGenderButton(
                binding?.menLayout?.image,
                R.drawable.video_circle_button_background,
                R.drawable.ic_man_icon
            )
            return
        }
        showOfferDialog(
            R.layout.offer_gender_female_dialog,
            "7days"
        )
    }

    private fun onStartClick(view: View) {
        val partnerCountry = HelloUserPreferences.getInstance().helloUserCountryPreferences
        // A missing country, the string false, or one made only of spaces or control characters
        // sends the user to UpdateLocationActivity and changes nothing else. For example, three
        // spaces trim to empty and redirect.
        if (partnerCountry == null
            || partnerCountry == "false"
            || partnerCountry.trim { it <= ' ' }.isEmpty()
        ) {
            startActivity(Intent(context, UpdateLocationActivity::class.java))
            return
        }
        // Cleared so that when this screen resumes, startCamera binds the preview again.
        cameraStarted = false
        binding?.genderButtonsLayout?.let { gone(it) }
        // Cancel the animation
        scaleAnimation?.cancel()
        // Clear the animation from the start button
        binding?.startLayout?.clearAnimation()
        // Set the visibility of the start button to GONE
        binding?.startLayout?.let { gone(it) }
        binding?.txtBetaVersion?.let { gone(it) }
        binding?.imgVip?.let { gone(it) }

        (activity as MainActivity?)?.hideBottomNavigation()

        // The call flow continues in VideoRingingUserActivity; when the user comes back, onResume
        // restores the controls and bottom navigation hidden above.
        val videoCallingIntent = Intent(requireContext(), VideoRingingUserActivity::class.java)
        startActivity(videoCallingIntent)

    }


    /**
     * Runs the dialog on the host activity's UI thread; when the fragment is not attached,
     * activity is null and no dialog appears.
     */
    private fun showOfferDialog(dialogLayout: Int, premiumUser: String) {
        activity?.runOnUiThread {
            showOfferDialogOnUi(dialogLayout, premiumUser)
        }
    }

    private fun showOfferDialogOnUi(dialogLayout: Int, premiumUser: String) {
        // Dismissing first keeps at most one offer dialog on screen when offers are opened one
        // after another.
        offerDialog?.dismiss()
        // The close callback only dismisses; the buy callback starts a purchase for the same
        // product string the dialog was built with.
        offerDialog = createOfferDialog(
            dialogLayout,
            premiumUser,
            false,
            R.color.dialog_black_background,
            { dismissOfferDialog() },
            { purchaseFromOffer(premiumUser) }
        )
        offerDialog?.show()
    }


    private fun dismissOfferDialog() {
        offerDialog?.dismiss()
    }

    /**
     * The one string serves both as the product id and as the product name recorded for analytics.
     */
    private fun purchaseFromOffer(premiumUser: String) {

        purchaseSubscription(premiumUser, premiumUser)
    }


    /**
     * Same effect as dismissOfferDialog; this is the path taken by the EventBus event.
     */
    private fun dismissDialog() {
        offerDialog?.dismiss()
    }

    /**
     * Records a shop analytics event, then starts the subscription flow. The application is passed
     * to tracking only when the host is a MainActivity, and tracking is skipped when there is no
     * activity.
     */
    private fun purchaseSubscription(productId: String, productName: String) {
        val shopAnalytics = ShopAnalytics(
            1,
            productName,
            null,
            null,
            1
        )
        val currentActivity = activity
        if (currentActivity != null) {
            Utils.trackScreenWithObject(
                shopAnalytics, when (currentActivity) {
                    is MainActivity -> currentActivity.helloApplication
                    else -> null
                }
            )
        }
        // Nothing is bought when the application instance or its billing is null; otherwise
        // purchaseSub receives the host activity, and requireActivity throws if the fragment is
        // detached.
        HelloApplication.getInstance()?.let { application ->
            application.billing?.let { billing ->
                billing.purchaseSub(
                    productId,
                    requireActivity()
                )
            }
        }
    }

    companion object {
        private val TAG = HomeVideoCallFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): HomeVideoCallFragment {
            return HomeVideoCallFragment()
        }
    }

    /**
     * Draws one gender button as a background plus an icon; a null image view, as when there is no
     * binding, is skipped.
     */
    private fun updateGenderButton(
        imageButton: AppCompatImageView?,
        genderBackgroundDrawable: Int,
        genderImageDrawable: Int
    ) {
        imageButton?.setBackgroundResource(genderBackgroundDrawable)
        imageButton?.setImageResource(genderImageDrawable)
    }


    /**
     * Opens ProfileActivity; the clicked view is not used.
     */
    private fun openProfile(view: View) {
        val intent = Intent(context, ProfileActivity::class.java)
        startActivity(intent)
    }

}
