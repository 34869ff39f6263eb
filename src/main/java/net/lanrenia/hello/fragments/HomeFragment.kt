/*
 * Runs the home screen: it inflates the layout, colors the system bars, tints and spins decorative
 * Lottie views, and wires the buttons for gender filter, VIP, profile, history, country search and
 * starting a call. Most shared state lives in HelloUserPreferences (call count, gender filter,
 * purchase flags, creation time) and in PedPreferences.ped, an epoch-millisecond value compared
 * with the current time so that paid filters can apply without asking billing. When that
 * comparison does not settle it, the fragment calls the application's billing isPurchaseValid. If
 * the purchase is valid it applies the filter; if not, it resets to "all" and shows an upsell
 * dialog. onResume picks an offer dialog from the user segment and the exact call count. At most
 * one offer dialog is held in offerDialog, and an EventBus OnAcknowledgeListener event dismisses
 * it; registration is in onCreate and unregistration in onDetach.
 */
package net.lanrenia.hello.fragments

import android.Manifest
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import net.lanrenia.eventsLogger.EventsLogger
import net.lanrenia.hello.HelloApplication
import net.lanrenia.hello.R
import net.lanrenia.hello.activities.HistoryActivity
import net.lanrenia.hello.activities.MainActivity
import net.lanrenia.hello.activities.ProfileActivity
import net.lanrenia.hello.activities.RingingUserActivity
import net.lanrenia.hello.activities.SearchActivity
import net.lanrenia.hello.activities.UpdateLocationActivity
import net.lanrenia.hello.analytics.models.ShopAnalytics
import net.lanrenia.hello.databinding.FragmentHome2Binding
import net.lanrenia.hello.events.OnAcknowledgeListener
import net.lanrenia.hello.extensions.gone
import net.lanrenia.hello.extensions.invisible
import net.lanrenia.hello.extensions.visible
import net.lanrenia.hello.models.preferences.HelloUserPreferences
import net.lanrenia.hello.models.preferences.PedPreferences
import net.lanrenia.hello.util.createOfferDialog
import net.lanrenia.hello.utils.SoundUtils
import net.lanrenia.hello.utils.Utils
import net.lanrenia.hello.utils.dialogs.HelloDialogUtils
import net.lanrenia.hello.utils.permissions.PermissionsDelegate
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Calendar
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * The video-call button and the purchase analytics both expect the host activity to be a
 * MainActivity.
 */
class HomeFragment : Fragment() {
    companion object {
        /**
         * USER_TYPE is a public mutable static shared by every instance. Each offer routine
         * overwrites it before choosing a dialog, so it records the last segment evaluated,
         * starting from EXISTING, rather than a stored setting.
         */
        private val TAG = HomeFragment::class.java.simpleName
        const val EXISTING = 1
        const val SUBSCRIBED = 2
        const val NEW_USER = 3

        var USER_TYPE = EXISTING
    }

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException,
     * which is why every use sits in onViewCreated, onResume or callbacks wired from them.
     */
    private lateinit var binding: FragmentHome2Binding

    // Track current offer dialog to prevent multiple dialogs
    private var offerDialog: Dialog? = null

    /**
     * Resolved on the first access in onResume. lazy caches the first result, so if context was
     * null at that moment, the null stays for the life of this fragment.
     */
    private val audioManager by lazy {
        context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    }

    /**
     * The delegate gets the fragment, the permission and three callbacks. The first starts a new
     * call, the second only shows a toast, and the third offers a dialog that leads to this app's
     * system settings page.
     */
    private val requestMicrophonePermission: ActivityResultLauncher<String> by
        PermissionsDelegate(
            this,
            Manifest.permission.RECORD_AUDIO,
            { permission ->
                Log.d("MicrophonePermissionCheck", "Granted $permission")
                // new_call=true matches the extra the paid call path puts on the same activity.
                val intent = Intent(requireContext(), RingingUserActivity::class.java)
                intent.putExtra("new_call", true)
                startActivity(intent)
            },
            { permission ->
                Log.d("MicrophonePermissionCheck", "Denied $permission")
                Toast.makeText(
                    requireContext(),
                    "You cannot use this feature without allowing microphone permissions",
                    Toast.LENGTH_SHORT
                ).show()
            },
            { permission ->
                HelloDialogUtils.showPermissionsDialog(
                    requireContext(),
                    "Permission Denied",
                    "To use this feature, enable microphone access in Settings.",
                    "Settings",
                    "Cancel",
                    {
                        // The package name is a literal here, so it must match the app's real
                        // package for the settings page to open for this app.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", "net.lanrenia.hello", null)
                        }
                        startActivity(intent)
                    },
                    {
                        Toast.makeText(
                            requireContext(),
                            "You cannot use this feature without allowing microphone permissions",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                )
            }
        )

    /**
     * The call button launches the request through this accessor.
     */
    private fun getMicrophonePermissionLauncher(): ActivityResultLauncher<String> = requestMicrophonePermission

    /**
     * showOfferDialog passes the SKU as both arguments, so the analytics product name equals the
     * SKU. Tracking runs only while attached; if the host is not a MainActivity, a null
     * application is passed to trackScreenWithObject.
     */
    private fun purchaseSubscription(sku: String, productName: String) {
        val shopAnalytics = ShopAnalytics(1, productName, null, null, 1)

        if (activity != null) {
            Utils.trackScreenWithObject(shopAnalytics, (activity as? MainActivity)?.helloApplication)
        }

        // requireActivity throws if the fragment is detached. If HelloApplication.instance or its
        // billing is null, the purchase is silently skipped.
        HelloApplication.instance?.billing?.purchaseSub(sku, requireActivity())
    }

    private fun hasNotificationPermission(): Boolean {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU); on older
        // versions notifications need no grant, so the method reports true.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    private fun getStatusBarHeight(): Int {
        // Looks up the platform dimension by name. An id of 0 means it was not found, and the
        // method then returns 0, so the top padding in onViewCreated becomes none.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * Pivot 0.5/0.5 relative to the view means it turns around its own center. INFINITE with
     * REVERSE makes it sweep from fromDegree to toDegree and back again at a constant speed. A
     * view holds one such animation at a time, so a later call replaces the earlier one.
     */
    private fun rotateImage(image: LottieAnimationView, fromDegree: Float, toDegree: Float, durationMilis: Long) {
        val rotate =
            RotateAnimation(fromDegree, toDegree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotate.duration = durationMilis
        rotate.repeatCount = Animation.INFINITE
        rotate.repeatMode = Animation.REVERSE
        rotate.interpolator = LinearInterpolator()
        image.startAnimation(rotate)
    }

    private fun showSearchCountry(msg: String) {
        try {
            // The "searching in" prefix is colored and the location name is bold.
            val searchTxt = "<font color= #F78FB3>" +
                    resources.getString(R.string.searching_in) + "</font> <b>" + msg + "</b>"

            binding.searchCountry.text = Utils.gethtmlText(searchTxt)
        } catch (e: Exception) {
            // If building or rendering the HTML throws, the label falls back to the same words as
            // plain text.
            binding.searchCountry.text = getString(R.string.searching_in) + " " + msg
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus rejects a subscriber without @Subscribe methods; onEvent satisfies that. The
        // matching unregister is in onDetach.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before inflation because it touches only the activity window, not binding.
        setupStatusBar()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home2, container, false)
        return binding.root
    }

    private fun setupStatusBar() {
        try {
            val window = requireActivity().window

            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor and
            // navigationBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.colorStatusBarHello)
            window.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.transparent)
        } catch (e: Exception) {}
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
        // Only the reference is dropped here; a dialog still showing is not dismissed.
        offerDialog = null
    }

    @Subscribe
    fun onEvent(onAcknowledgeListener: OnAcknowledgeListener) {
        offerDialog?.dismiss()
    }

    private fun showOfferDialogOnUiThread(layout:Int, sku: String, increaseCall: Boolean) {
        // Billing callbacks call this, so the dialog is created on the UI thread. If the fragment
        // has no activity, nothing is shown.
        activity?.runOnUiThread {
            showOfferDialog(layout, sku, increaseCall)
        }
    }

    private fun showOfferDialog(layout: Int, sku: String, increaseCall: Boolean) {
        // Closing the previous dialog first keeps a single offer on screen when offers fire back
        // to back.
        offerDialog?.dismiss()
        offerDialog = createOfferDialog(
            layout,
            sku,
            increaseCall,
            R.color.dialog_background,
            { offerDialog?.dismiss() },
            { purchaseSubscription(sku, sku) }
        )
        offerDialog?.show()
    }

    private fun showExistingUserOffer() {
        // Only an exact call count shows a dialog; every other count shows nothing. For example,
        // 22 opens the six-month offer and 23 opens none.
        USER_TYPE = EXISTING
        val callCount = HelloUserPreferences.getInstance().callCount
        when (callCount) {
            5 -> showOfferDialogOnUiThread(R.layout.offer_weekly_dialog, "7days", true)
            10 -> showOfferDialogOnUiThread(R.layout.offer_monthly_dialog, "net.lanrenia.hello.premium.user", true)
            15 ->{
               val preferrgender = HelloUserPreferences.getInstance().helloUserGenderPreferences.lowercase()
                // The dialog themed for the opposite gender goes to a "male" preference; any other
                // value, including empty, gets the male-themed dialog.
                if(preferrgender.lowercase() == "male") {
                    showOfferDialogOnUiThread(R.layout.offer_gender_female_dialog, "7days", true)
                }else{
                    showOfferDialogOnUiThread(R.layout.offer_gender_male_dialog, "7days", true)
                }
            }
            22 -> showOfferDialogOnUiThread(R.layout.offer_six_months_dialog, "net.lanrenia.hello.premium.user.6months", true)
            30 -> showOfferDialogOnUiThread(R.layout.offer_yearly_dialog, "net.lanrenia.hello.premium.user.12months", true)
            38 -> showOfferDialogOnUiThread(R.layout.offer_monthly_dialog, "net.lanrenia.hello.premium.user", true)
            45 -> showOfferDialogOnUiThread(R.layout.offer_weekly_dialog, "7days", true)
            55 -> showOfferDialogOnUiThread(R.layout.offer_six_months_dialog, "net.lanrenia.hello.premium.user.6months", true)
        }
    }

    private fun showNewUserOffer() {
        // The new-user sequence starts earlier (5) and is spaced differently from the
        // existing-user one, and it ends at 50.
        USER_TYPE = NEW_USER
        val callCount = HelloUserPreferences.getInstance().callCount
        when (callCount) {
            5 -> {
                val preferrgender = HelloUserPreferences.getInstance().helloUserGenderPreferences.lowercase()
                if(preferrgender.lowercase() == "male") {
                    showOfferDialogOnUiThread(R.layout.offer_gender_female_dialog, "7days", true)
                }else{
                    showOfferDialogOnUiThread(R.layout.offer_gender_male_dialog, "7days", true)
                }
            }
            12 -> showOfferDialogOnUiThread(R.layout.offer_weekly_dialog, "7days", true)
            20 -> showOfferDialogOnUiThread(R.layout.offer_monthly_dialog, "net.lanrenia.hello.premium.user", true)
            26 -> showOfferDialogOnUiThread(R.layout.offer_six_months_dialog, "net.lanrenia.hello.premium.user.6months", true)
            33 -> showOfferDialogOnUiThread(R.layout.offer_yearly_dialog, "net.lanrenia.hello.premium.user.12months", true)
            40 -> showOfferDialogOnUiThread(R.layout.offer_monthly_dialog, "net.lanrenia.hello.premium.user", true)
            50 -> showOfferDialogOnUiThread(R.layout.offer_weekly_dialog, "7days", true)
        }
    }

    private fun showSubscribedUserOffer() {
        // This sequence is the densest: it begins at 3, and counts 8, 21 and 33 use the
        // gender-specific dialog.
        USER_TYPE = SUBSCRIBED
        val callCount = HelloUserPreferences.getInstance().callCount
        when (callCount) {
            3 -> showOfferDialogOnUiThread(R.layout.offer_weekly_dialog, "7days", true)
            8 -> {
                val preferrgender = HelloUserPreferences.getInstance().helloUserGenderPreferences.lowercase()
                if(preferrgender.lowercase() == "male") {
                    showOfferDialogOnUiThread(R.layout.offer_gender_female_dialog, "7days", true)
                }else{
                    showOfferDialogOnUiThread(R.layout.offer_gender_male_dialog, "7days", true)
                }
            }
            15 -> showOfferDialogOnUiThread(R.layout.offer_monthly_dialog, "net.lanrenia.hello.premium.user", true)
            21 -> {
                val preferrgender = HelloUserPreferences.getInstance().helloUserGenderPreferences.lowercase()
                if(preferrgender.lowercase() == "male") {
                    showOfferDialogOnUiThread(R.layout.offer_gender_female_dialog, "7days", true)
                }else{
                    showOfferDialogOnUiThread(R.layout.offer_gender_male_dialog, "7days", true)
                }
            }
            25 -> showOfferDialogOnUiThread(R.layout.offer_weekly_dialog, "7days", true)
            33 -> {
                val preferrgender = HelloUserPreferences.getInstance().helloUserGenderPreferences.lowercase()
                if(preferrgender.lowercase() == "male") {
                    showOfferDialogOnUiThread(R.layout.offer_gender_female_dialog, "7days", true)
                }else{
                    showOfferDialogOnUiThread(R.layout.offer_gender_male_dialog, "7days", true)
                }
            }
            40 -> showOfferDialogOnUiThread(R.layout.offer_monthly_dialog, "net.lanrenia.hello.premium.user", true)
            48 -> showOfferDialogOnUiThread(R.layout.offer_six_months_dialog, "net.lanrenia.hello.premium.user.6months", true)
            55 -> showOfferDialogOnUiThread(R.layout.offer_yearly_dialog, "net.lanrenia.hello.premium.user.12months", true)
        }
    }

    override fun onResume() {
        super.onResume()
        // The audio mode is reset to MODE_NORMAL every time the home screen resumes.
        audioManager?.mode = AudioManager.MODE_NORMAL
        HelloApplication.instance?.billing?.queryPurchases()
        HelloApplication.instance?.billing?.queryPurchaseHistoryAsync()

        // Users without a purchase have the gender filter forced back to "all" on every resume, so
        // a paid filter never persists for them.
        if (HelloUserPreferences.getInstance().hasPurchase()) {
            binding.profilePic.smallvip.visible()
        } else {
            binding.profilePic.smallvip.gone()
            HelloUserPreferences.getInstance().helloUserGenderFilter = "all"
        }

        // All three buttons are first painted unselected, and then the single active one is
        // highlighted below.
        setCircleButton(binding.bothLayout.image, R.drawable.home_circle_button_background, R.drawable.ic_both_genders_icon_yellow)
        setCircleButton(binding.menLayout.image, R.drawable.home_circle_button_background, R.drawable.ic_man_icon_blue)
        setCircleButton(binding.womenLayout.image, R.drawable.home_circle_button_background, R.drawable.ic_woman_icon_pink)

        // The comparison ignores case because the click handlers store "FEMALE" and "MALE" while
        // the reset stores "all". Unknown values fall to the "both" highlight.
        when (HelloUserPreferences.getInstance().helloUserGenderFilter.lowercase()) {
            "female" -> setCircleButton(binding.womenLayout.image, R.drawable.circle_button_background_pink, R.drawable.ic_woman__icon)
            "male" -> setCircleButton(binding.menLayout.image, R.drawable.circle_button_background_blue, R.drawable.ic_man_icon)
            else -> setCircleButton(binding.bothLayout.image, R.drawable.circle_button_background_orange, R.drawable.ic_both_genders_icon)
        }

        val callCount = HelloUserPreferences.getInstance().callCount
        // Wraps the counter: at 60 or more it becomes 0, so the offer sequences (highest trigger
        // 55) run again. The routines below read the count again and see 0, which triggers no
        // dialog.
        if (callCount >= 60) {
            HelloUserPreferences.getInstance().setCallsCount(0)
        }
        if (!HelloUserPreferences.getInstance().hasPurchase()) {
            if (HelloUserPreferences.getInstance().hasPurchaseHistory()) {
                val ped = PedPreferences.ped
                if (HelloUserPreferences.getInstance().hasPurchase() &&
                    ped != null && ped != 0L && ped < System.currentTimeMillis()) {
                    HelloApplication.instance?.billing?.isPurchaseValid { isValid ->
                        if (!isValid) {
                            // Posted to the main looper 500 ms later, so the subscribed-user
                            // sequence runs on the UI thread whatever thread the validity callback
                            // uses.
                            Handler(Looper.getMainLooper()).postDelayed({ showSubscribedUserOffer() }, 500L)
                        }
                    }
                }
            } else {
                val currentTime = Calendar.getInstance().timeInMillis
                // Both values are epoch milliseconds. An account created 23 hours ago gets the
                // new-user sequence; one created 25 hours ago gets the existing-user sequence.
                if (currentTime - HelloUserPreferences.getInstance().userCreatedAt < TimeUnit.DAYS.toMillis(1)) {
                    showNewUserOffer()
                } else {
                    showExistingUserOffer()
                }
            }
        }

        if (HelloUserPreferences.getInstance().helloNeedToLoadSearch) {
            // The flag is cleared before use, so the label is refreshed once each time the flag is
            // set.
            HelloUserPreferences.getInstance().helloNeedToLoadSearch = false
            showSearchCountry(HelloUserPreferences.getInstance().helloUserLocalGlobalName)
        }
        // The search click hides this icon, and it comes back here when the fragment resumes.
        binding.historyIcon.setVisibility(View.VISIBLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imgVideoCall.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_up))
        binding.imgVideoCall.setOnClickListener {
            // Asks the hosting MainActivity to show its fragment number 2.
            val mainActivity = activity as MainActivity?
            mainActivity?.switchFragment(2)
        }
        val currentTime = Calendar.getInstance().timeInMillis
        // Counts screen builds for male-preference users older than a day with no purchase
        // history. The offer shows only when the counter is 0, and the counter then cycles
        // 0→1→2→0, so the dialog appears on every third build of the view.
        if (currentTime - HelloUserPreferences.getInstance().userCreatedAt >= TimeUnit.DAYS.toMillis(1)) {
            val preferrgender = HelloUserPreferences.getInstance().helloUserGenderPreferences.lowercase()
            if(preferrgender.lowercase() == "male") {
                if (!HelloUserPreferences.getInstance().hasPurchaseHistory()) {
                    if (HelloUserPreferences.getInstance().appOpenedCount == 0) {
                        showOfferDialogOnUiThread(R.layout.offer_gender_female_dialog, "7days", false)
                    }
                    if (HelloUserPreferences.getInstance().appOpenedCount >= 2) {
                        HelloUserPreferences.getInstance().setAppOpened(0)
                    } else {
                        HelloUserPreferences.getInstance().setAppOpened(HelloUserPreferences.getInstance().appOpenedCount + 1)
                    }
                }
            }
        }
        // onResume runs after this and repaints the buttons from the filter anyway.
        when (HelloUserPreferences.getInstance().helloUserGenderFilter.lowercase()) {
            "female" -> setCircleButton(binding.womenLayout.image, R.drawable.circle_button_background_pink, R.drawable.ic_woman__icon)
            "male" -> setCircleButton(binding.menLayout.image, R.drawable.circle_button_background_blue, R.drawable.ic_man_icon)
            else -> setCircleButton(binding.bothLayout.image, R.drawable.circle_button_background_orange, R.drawable.ic_both_genders_icon)
        }

        // Resets only the foreground icons to their colored, unselected versions; the backgrounds
        // set just above stay.
        binding.womenLayout.image.setImageResource(R.drawable.ic_woman_icon_pink)
        binding.menLayout.image.setImageResource(R.drawable.ic_man_icon_blue)
        binding.bothLayout.image.setImageResource(R.drawable.ic_both_genders_icon_yellow)

        binding.womenLayout.title.text = getString(R.string.women)
        binding.menLayout.title.text = getString(R.string.men)


        // Adds a top inset equal to the status bar height so the content starts below the bar.
        binding.mainLayout.setPadding(0, getStatusBarHeight(), 0, 0)

        binding.nameTv.setText(HelloUserPreferences.getInstance().helloUserUsernamePreferences)
        val preferences = PedPreferences
        // One non-cancelable progress dialog is shared by the women button while it waits on
        // billing.
        val progressDialog = ProgressDialog(requireContext()).apply {
            setCancelable(false)
            setMessage(this@HomeFragment.context?.getString(R.string.please_wait))
        }
        if (!hasNotificationPermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Asked each time the view is built on Android 13+ while the permission is still
            // missing.
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 753)
        }

        // If ped is later than now, the female filter applies at once. Otherwise billing decides:
        // valid applies the filter, and invalid resets to "both" and shows the female offer.
        binding.womenLayout.root.setOnClickListener {
            val ped = preferences.ped
            if (HelloUserPreferences.getInstance().hasPurchase() &&
                (ped != null && ped != 0L) || (ped != null && ped.toInt() == 0)) {
                // ped holds epoch milliseconds. A value later than System.currentTimeMillis()
                // counts as an active paid period, with no billing call.
                if (ped != null && ped > System.currentTimeMillis()) {
                    HelloUserPreferences.getInstance().helloUserGenderFilter = "FEMALE"
                    setCircleButton(binding.womenLayout.image, R.drawable.circle_button_background_pink, R.drawable.ic_woman__icon)
                    setCircleButton(binding.bothLayout.image, R.drawable.home_circle_button_background, R.drawable.ic_both_genders_icon_yellow)
                    setCircleButton(binding.menLayout.image, R.drawable.home_circle_button_background, R.drawable.ic_man_icon_blue)
                } else {
                    progressDialog.show()
                    HelloApplication.instance?.billing?.isPurchaseValid { isValid ->
                        progressDialog.dismiss()
                        if (isValid) {
                            HelloUserPreferences.getInstance().helloUserGenderFilter = "FEMALE"
                            setCircleButton(binding.womenLayout.image, R.drawable.circle_button_background_pink, R.drawable.ic_woman__icon)
                            setCircleButton(binding.bothLayout.image, R.drawable.home_circle_button_background, R.drawable.ic_both_genders_icon_yellow)
                            setCircleButton(binding.menLayout.image, R.drawable.home_circle_button_background, R.drawable.ic_man_icon_blue)
                        } else {
                            // Clicking the "both" button reuses its handler to store "all" and
                            // repaint all three buttons.
                            binding.bothLayout.root.callOnClick()
                            showOfferDialogOnUiThread(R.layout.offer_gender_female_dialog, "7days", false)
                        }
                    }
                }
            } else {
                HelloApplication.instance?.billing?.isPurchaseValid { isValid ->
                    progressDialog.dismiss()
                    if (isValid) {
                        HelloUserPreferences.getInstance().helloUserGenderFilter = "FEMALE"
                        setCircleButton(binding.womenLayout.image, R.drawable.circle_button_background_pink, R.drawable.ic_woman__icon)
                        setCircleButton(binding.bothLayout.image, R.drawable.home_circle_button_background, R.drawable.ic_both_genders_icon_yellow)
                        setCircleButton(binding.menLayout.image, R.drawable.home_circle_button_background, R.drawable.ic_man_icon_blue)
                    } else {
                        binding.bothLayout.root.callOnClick()
                        showOfferDialogOnUiThread(R.layout.offer_gender_female_dialog, "7days", false)
                    }
                }
            }
        }

        // The only filter that needs no purchase check. The other handlers also click it through
        // code to undo a paid filter.
        binding.bothLayout.root.setOnClickListener {
            HelloUserPreferences.getInstance().helloUserGenderFilter = "all"
            setCircleButton(binding.bothLayout.image, R.drawable.circle_button_background_orange, R.drawable.ic_both_genders_icon)
            setCircleButton(binding.menLayout.image, R.drawable.home_circle_button_background, R.drawable.ic_man_icon_blue)
            setCircleButton(binding.womenLayout.image, R.drawable.home_circle_button_background, R.drawable.ic_woman_icon_pink)
        }

        // Works like the women button but with no progress dialog while billing answers, and on
        // failure it shows the male offer.
        binding.menLayout.root.setOnClickListener {
            val ped = preferences.ped
            if (HelloUserPreferences.getInstance().hasPurchase() && ped != null && ped != 0L) {
                if (ped > System.currentTimeMillis()){
                    HelloUserPreferences.getInstance().helloUserGenderFilter = "MALE"
                    setCircleButton(binding.menLayout.image, R.drawable.circle_button_background_blue, R.drawable.ic_man_icon)
                    setCircleButton(binding.womenLayout.image, R.drawable.home_circle_button_background, R.drawable.ic_woman_icon_pink)
                    setCircleButton(binding.bothLayout.image, R.drawable.home_circle_button_background, R.drawable.ic_both_genders_icon_yellow)
                } else {
                    HelloApplication.instance?.billing?.isPurchaseValid { isValid ->
                        if (isValid) {
                            HelloUserPreferences.getInstance().helloUserGenderFilter = "MALE"
                            setCircleButton(binding.menLayout.image, R.drawable.circle_button_background_blue, R.drawable.ic_man_icon)
                            setCircleButton(binding.womenLayout.image, R.drawable.home_circle_button_background, R.drawable.ic_woman_icon_pink)
                            setCircleButton(binding.bothLayout.image, R.drawable.home_circle_button_background, R.drawable.ic_both_genders_icon_yellow)
                        } else {
                            binding.bothLayout.root.callOnClick()
                            showOfferDialogOnUiThread(R.layout.offer_gender_male_dialog, "7days", false)
                        }
                    }
                }
            } else {
                HelloApplication.instance?.billing?.isPurchaseValid { isValid ->
                    if (isValid) {
                        HelloUserPreferences.getInstance().helloUserGenderFilter = "MALE"
                        setCircleButton(binding.menLayout.image, R.drawable.circle_button_background_blue, R.drawable.ic_man_icon)
                        setCircleButton(binding.womenLayout.image, R.drawable.home_circle_button_background, R.drawable.ic_woman_icon_pink)
                        setCircleButton(binding.bothLayout.image, R.drawable.home_circle_button_background, R.drawable.ic_both_genders_icon_yellow)
                    } else {
                        binding.bothLayout.root.callOnClick()
                        showOfferDialogOnUiThread(R.layout.offer_gender_male_dialog, "7days", false)
                    }
                }
            }
        }

        binding.profilePic.root.setOnClickListener {
            // Uses the nullable context; Intent accepts it, and the fragment is attached while its
            // views receive clicks.
            startActivity(Intent(context, ProfileActivity::class.java))
        }

        binding.imgVip.setOnClickListener {
            val ped = preferences.ped
            // An active ped skips billing and only shows "already subscribed". Otherwise an
            // invalid purchase opens the monthly offer.
            if (HelloUserPreferences.getInstance().hasPurchase() && ped != null && ped != 0L && ped > System.currentTimeMillis()) {
                Toast.makeText(requireContext(), getString(R.string.already_subscribed), Toast.LENGTH_SHORT).show()
            } else {
                HelloApplication.instance?.billing?.isPurchaseValid { isValid ->
                    if (isValid) {
                        Toast.makeText(requireContext(), getString(R.string.already_subscribed), Toast.LENGTH_SHORT).show()
                    } else {
                        showOfferDialogOnUiThread(R.layout.offer_monthly_dialog, "net.lanrenia.hello.premium.user", false)
                    }
                }
            }
        }

        binding.historyIcon.setOnClickListener {
            // Opens the history screen with a new Intent on each click.
            startActivity(Intent(context, HistoryActivity::class.java))
        }
        // Initialized with the application context so the logger does not keep this fragment's
        // activity alive.
        EventsLogger.initEventsLogger(requireContext().applicationContext)
        binding.callButton.setOnClickListener {
            // A call needs both a country and a city. Values that are null, blank, "false" or
            // "null" count as unset and send the user to UpdateLocationActivity.
            val preferredCountry = HelloUserPreferences.getInstance().helloUserCountryPreferences
            val preferredCity = HelloUserPreferences.getInstance().helloUserCityPreferences
            if (preferredCountry != null && preferredCountry != "false" && preferredCountry.trim()
                    .isNotEmpty() && preferredCountry != "null" && preferredCity != null && preferredCity != "false" && preferredCity.trim()
                    .isNotEmpty() && preferredCity != "null"
            ) {
                val gender = HelloUserPreferences.getInstance().helloUserGenderFilter.lowercase()
                // Filter "all" goes through the microphone permission request, and its grant
                // callback starts the call. A gender filter needs an active paid period.
                if (gender != "all") {
                    val ped = preferences.ped
                    if ((HelloUserPreferences.getInstance().hasPurchase()
                                && ped != null && ped != 0L) || (ped != null && ped.toInt() == 0)
                    ) {
                        if (ped != null && ped > System.currentTimeMillis()) {
                                // A click sound plays, and the call starts directly with the same
                                // new_call extra the permission path uses.
                                SoundUtils.playSound(R.raw.button_click)
                                val intent = Intent(requireContext(), RingingUserActivity::class.java)
                                intent.putExtra("new_call", true)
                                startActivity(intent)
                        } else {
                            // The two when blocks run in sequence. A "male" hit calls the "both"
                            // handler, which stores "all", so the second block cannot also match
                            // and each click shows at most one offer.
                            when (HelloUserPreferences.getInstance().helloUserGenderFilter.lowercase()
                            ) {
                                "male" -> {
                                    binding.bothLayout.root.callOnClick()
                                    showOfferDialogOnUiThread(R.layout.offer_gender_male_dialog, "7days", false)
                                }
                            }
                            when (HelloUserPreferences.getInstance().helloUserGenderFilter.lowercase()
                            ) {
                                "female" -> {
                                    binding.bothLayout.root.callOnClick()
                                    showOfferDialogOnUiThread(R.layout.offer_gender_female_dialog, "7days", false)
                                }
                            }
                        }
                    } else {
                        // Same sequence as above: resetting to "all" in the first block keeps the
                        // second block from firing a second dialog.
                        when (HelloUserPreferences.getInstance().helloUserGenderFilter.lowercase()
                        ) {
                            "male" -> {
                                binding.bothLayout.root.callOnClick()
                                showOfferDialogOnUiThread(R.layout.offer_gender_male_dialog, "7days", false)

                            }
                        }
                        when (HelloUserPreferences.getInstance().helloUserGenderFilter.lowercase()
                        ) {
                            "female" -> {
                                binding.bothLayout.root.callOnClick()
                                showOfferDialogOnUiThread(R.layout.offer_gender_female_dialog, "7days", false)
                            }
                        }
                    }
                } else {
                    this.getMicrophonePermissionLauncher().launch(Manifest.permission.RECORD_AUDIO)
                }
            } else {
                val intent = Intent(context, UpdateLocationActivity::class.java)
                startActivity(intent)
            }
        }

        binding.searchCountry.setOnClickListener {
            startActivity(Intent(context, SearchActivity::class.java))
            // Hidden while search is open; onResume shows the icon again.
            binding.historyIcon.invisible()
        }

        if (HelloUserPreferences.getInstance().helloUserLocalGlobalName.equals("") || HelloUserPreferences.getInstance()
                .helloUserLocalGlobalName == null
        ) {
            // An empty or null location name is stored as "All Countries" so that the label and
            // later resumes show a readable value.
            HelloUserPreferences.getInstance().helloUserLocalGlobalName = "All Countries"
        }
        showSearchCountry(HelloUserPreferences.getInstance().helloUserLocalGlobalName)
        // Must run after binding is ready, since it tints and animates the rotateImage views.
        startRotateAnimationsInit()

    }

    private fun startRotateImageAnimation() {
        // The restart draws a fresh 30–60 s sweep duration and a Lottie speed of 0.2–0.5. For
        // example, a draw of 350 gives 350 × 0.001 = 0.35.
        rotateImage(binding.rotateImage, 0f, 360f, randomInRange(30000, 60000).toLong())
        binding.rotateImage.setSpeed(randomInRange(200, 500) * 0.001f)
        binding.rotateImage.playAnimation()
    }

    private fun startRotateImage2Animation() {
        // 70° to 430° is a full 360° turn offset by 70°, so this view's swing is out of phase with
        // the first.
        rotateImage(binding.rotateImage2, 70f, 430f, randomInRange(30000, 60000).toLong())
        binding.rotateImage2.setSpeed(randomInRange(200, 500) * 0.001f)
        binding.rotateImage2.playAnimation()
    }

    private fun startRotateImage3Animation() {
        // 200° to 560° is again a full turn, offset by 200°.
        rotateImage(binding.rotateImage3, 200f, 560f, randomInRange(30000, 60000).toLong())
        binding.rotateImage3.setSpeed(randomInRange(200, 500) * 0.001f)
        binding.rotateImage3.playAnimation()
    }

    private fun startRotateImage4Animation() {
        // Goes from 360° to 0°, so this view turns against the others.
        rotateImage(binding.rotateImage4, 360f, 0f, randomInRange(30000, 60000).toLong())
        binding.rotateImage4.setSpeed(randomInRange(200, 500) * 0.001f)
        binding.rotateImage4.playAnimation()
    }

    private fun startRotateAnimationsInit() {
        // Only three of the four views get a tint; rotateImage4 keeps the animation's own colors.
        binding.rotateImage.applyColorFilter(R.color.hello_light_blue)
        binding.rotateImage2.applyColorFilter(R.color.hello_orange)
        binding.rotateImage3.applyColorFilter(R.color.hello_pink)

        // These first rotations run until the delayed restarts below replace them with random
        // durations.
        rotateImage(binding.rotateImage, 0f, 360f, 120000)
        rotateImage(binding.rotateImage2, 70f, 360f, 120000)
        rotateImage(binding.rotateImage3, 360f, 120f, 120000)
        rotateImage(binding.rotateImage4, 360f, 0f, 20000)

        // The staggered random delays (1–2 s, 1.5–2.5 s, 2–3 s, 2.5–3.5 s) start the four views at
        // different times.
        Handler(Looper.getMainLooper()).postDelayed({ startRotateImageAnimation() },
            randomInRange(1000, 2000).toLong())
        Handler(Looper.getMainLooper()).postDelayed({ startRotateImage2Animation() },
            randomInRange(1500, 2500).toLong())
        Handler(Looper.getMainLooper()).postDelayed({ startRotateImage3Animation() },
            randomInRange(2000, 3000).toLong())
        Handler(Looper.getMainLooper()).postDelayed({ startRotateImage4Animation() },
            randomInRange(2500, 3500).toLong())

        // This replaces the 120-second rotation started above on the same view with a 20-second
        // one until its delayed restart.
        rotateImage(binding.rotateImage, 0f, 360f, 20000)
    }

    private fun randomInRange(min: Int, max: Int): Int {
        val random = Random()
        // Both bounds are inclusive. nextInt(n) returns 0..n-1, so (200, 500) gives n = 301 and
        // results from 200 to 500. A new Random is created on each call.
        return random.nextInt((max - min) + 1) + min
    }

    private fun LottieAnimationView.applyColorFilter(color: Int) {
        // If the fragment has no context, no tint is added. The color is resolved each time Lottie
        // asks the callback.
        this@HomeFragment.context?.let { ctx ->
            addValueCallback(
                KeyPath("**"), // Applies to all shapes in the Lottie animation
                LottieProperty.COLOR_FILTER
            ) {
                // SRC_ATOP paints the color only where the shape already has pixels, so the
                // animation keeps its transparency.
                PorterDuffColorFilter(ContextCompat.getColor(ctx, color), PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    /**
     * A button's selected or unselected look comes only from this pair of drawables; no separate
     * state is kept.
     */
    private fun setCircleButton(image: AppCompatImageView, background: Int, icon: Int) {
        image.setBackgroundResource(background)
        image.setImageResource(icon)
    }
}
