/*
 * Hosts the app's main screen: a three-page ViewPager with the chat list on page 0, home on page 1
 * and a HomeVideoCallFragment on page 2, plus two icon buttons and an unread badge that change
 * with the page. onCreate inflates the binding, starts the block-list and push-token requests,
 * wires up the pager and sets the global QuickBlox WebRTC media options. Each onResume resets call
 * state, registers with EventBus and the session callback singleton, and runs the version check;
 * onPause unregisters from EventBus. As a QBChatDialogMessageListener it shows each incoming
 * non-blank chat message as a short banner at the top of the screen. The companion fields are
 * static and shared across the process.
 */
package net.lanrenia.hello.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.quickblox.chat.exception.QBChatException
import com.quickblox.chat.listeners.QBChatDialogMessageListener
import com.quickblox.chat.model.QBChatMessage
import com.quickblox.videochat.webrtc.QBRTCConfig
import com.quickblox.videochat.webrtc.QBRTCMediaConfig
import net.lanrenia.hello.R
import net.lanrenia.hello.HelloApplication
import net.lanrenia.hello.adapters.DemoPageAdapter
import net.lanrenia.hello.callbacks.MySessionCallbackListener
import net.lanrenia.hello.databinding.ActivityMainBinding
import net.lanrenia.hello.events.SessionCallbackEvent
import net.lanrenia.hello.extensions.gone
import net.lanrenia.hello.extensions.invisible
import net.lanrenia.hello.extensions.visible
import net.lanrenia.hello.fragments.call_fragments.videocall.homevideo.HomeVideoCallFragment
import net.lanrenia.hello.fragments.call_fragments.videocall.homevideo.stopCamera
import net.lanrenia.hello.models.BlockList
import net.lanrenia.hello.models.preferences.HelloUserPreferences
import net.lanrenia.hello.services.ASService
import net.lanrenia.hello.services.HelloApi
import net.lanrenia.hello.services.HelloCallStateHolder
import net.lanrenia.hello.util.Utility
import net.lanrenia.hello.utils.FirebaseHelper
import net.lanrenia.hello.utils.GetUserDataHelper
import net.lanrenia.hello.utils.Utils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MainActivity : BaseActivity(),
    QBChatDialogMessageListener {
    companion object {
        const val TAG = "MainActivity"
        /**
         * Null until the first onCreate copies the application context's package name into it.
         */
        var PACKAGE_NAME: String? = null

        @JvmField
        var callSessionEnum = 0

        @JvmField
        var blockListArrayList: ArrayList<BlockList> = arrayListOf()
    }

    /**
     * Nullable, and every access uses safe calls, so view code does nothing before onCreate
     * inflates the layout.
     */
    private var binding: ActivityMainBinding? = null
    /**
     * True between onResume and onPause; it is not read anywhere in this activity.
     */
    private var resumed = false
    /**
     * Assigned in onCreate; checkAppVersion passes it to ASService.initialize.
     */
    private var helloApplication: HelloApplication? = null
    @SuppressLint("MissingPermission")
    private fun checkPermissions() {
        // The request below runs only when at least one of these three checks fails, but the list
        // it requests is built separately and does not contain ACCESS_NOTIFICATION_POLICY.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_NOTIFICATION_POLICY
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Utils.logDebug("Hello", "Permission not granted...")
            // shouldShowRequestPermissionRationale is false on the first ask and after a permanent
            // denial, and true after a single denial; in that last case nothing is requested here.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.RECORD_AUDIO
                )
            ) {
                Utils.logDebug("Hello", "Permission requested...")
                // Audio and camera always go into the list, even if one of them is already
                // granted.
                val requiredPermissions = arrayListOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA
                )

                // Add notification permission for Android 13+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Unlike audio and camera, POST_NOTIFICATIONS is added only when it is still
                    // missing.
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        requiredPermissions.add(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }

                // Add Android 14+ specific permissions
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // On API 34 and above these foreground-service permissions are appended
                    // without checking whether they are already granted.
                    val android14Permissions = arrayOf(
                        "android.permission.FOREGROUND_SERVICE",
                        "android.permission.FOREGROUND_SERVICE_CAMERA", 
                        "android.permission.FOREGROUND_SERVICE_MICROPHONE",
                        "android.permission.FOREGROUND_SERVICE_PHONE_CALL",
                        "android.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION",
                        "android.permission.FOREGROUND_SERVICE_REMOTE_MESSAGING"
                    )
                    requiredPermissions.addAll(android14Permissions)
                }

                // The request is asynchronous, and the user's answer comes back tagged with
                // request code 1245.
                ActivityCompat.requestPermissions(
                    this,
                    requiredPermissions.toTypedArray(),
                    1245
                )
            }
        }
    }

    private fun checkInternetConnection() {
        // Used as the fallback after the version check when no update is needed or the version
        // fetch fails.
        if (!Utils.isNetworkAvailable(this)) Utils.displayNoInternetDialog(this)
    }

    /**
     * Runs on every onResume. When offline it shows the dialog and returns before ASService is
     * initialised. A successful fetch that reports an update launches ForceUpdateActivity; every
     * other outcome falls back to the connectivity check.
     */
    private fun checkAppVersion() {
        if (!Utils.isNetworkAvailable(this)) {
            Utils.displayNoInternetDialog(this)
            return
        }
        ASService.initialize(helloApplication)
        ASService.getLatestVersion { isSuccess ->
            if (isSuccess) {
                if (ASService.shouldUpdateApp()) {
                    var intent = Intent(this@MainActivity, ForceUpdateActivity::class.java)
                    startActivity(intent)
                } else {
                    checkInternetConnection()
                }
            } else {

                checkInternetConnection()
            }
        }
    }

    private fun setCrashlyticsUserId() {
        // The numeric user id is turned into a String so that Crashlytics reports carry it.
        FirebaseCrashlytics.getInstance()
            .setUserId(java.lang.String.valueOf(HelloUserPreferences.getInstance().getHelloUserId()))
    }

    /**
     * A positive count is written as text and shown; zero or less hides the badge with INVISIBLE,
     * which keeps its layout space and leaves the old text in place. onPageSelected parses that
     * text back, so the badge text also serves as the stored count.
     */
    fun changeChatBadge(target: Int){
        try {
            if (target > 0) {
                binding?.textDialogUnreadCount?.text = target.toString()
                binding?.textDialogUnreadCount?.visibility = View.VISIBLE
            }else{
                binding?.textDialogUnreadCount?.visibility = View.INVISIBLE
            }
        }catch (ex: NullPointerException){

        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before setContentView, and before any listener below is
        // attached.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        PACKAGE_NAME = applicationContext.packageName
        // Asynchronous; BlocksListCallback handles the response once it arrives.
        HelloApi.Factory.getInstance().blocks_list().enqueue(BlocksListCallback())
        //Get FCM Token
        try {
            // The token arrives asynchronously. A failed task returns quietly, and a successful
            // one is sent to the server with both custom user ids and a fixed caller label.
            FirebaseMessaging.getInstance().token.addOnCompleteListener(
                OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        return@OnCompleteListener
                    }
                    // Get new FCM registration token
                    val token = task.result
                    HelloApi.Factory.getInstance()
                        .add_push_token(
                            HelloUserPreferences.getInstance().getHelloUserCustomId(),
                            HelloUserPreferences.getInstance().getHelloUserBasicCustomId(),
                            token,
                            "MainActivity.onCreate"
                        )
                        .enqueue(PushTokenCallback(token))
                })
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
        Utility.setSettingsStrategy(this)
        val pagerAdapter = DemoPageAdapter(supportFragmentManager)
        // The badge stays hidden until a count is set through changeChatBadge.
        binding?.textDialogUnreadCount?.visibility = View.GONE
        // With three pages, a limit of 2 keeps every page attached, whichever page is current.
        binding?.pager?.offscreenPageLimit = 2
        binding?.pager?.adapter = pagerAdapter
        // Starts on the middle (home) page.
        binding?.pager?.currentItem = 1
        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        FirebaseHelper.setScreen(
            mFirebaseAnalytics,
            this,
            "HScreenHome",
            null
        )
        Utils.trackScreenWithData("HScreenHome", null, helloApplication)
        helloApplication = getHelloApplication()


        checkPermissions()
        setCrashlyticsUserId()
        // On page 2 the chat icon goes back to page 1; on page 1 it goes to page 0. For example,
        // tapping it on home opens the chat list.
        binding?.chatImageView?.setOnClickListener { v ->
            if (binding?.pager?.currentItem == 2) {
                binding?.pager?.setCurrentItem(1)
            } else {
                binding?.pager?.setCurrentItem(0)
            }
        }
        // The video-call icon always jumps to page 2.
        binding?.imgVideoCall?.setOnClickListener { v ->
            switchFragment(2)
        }
        binding?.pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding?.chatImageView?.visibility = View.GONE
                        binding?.imgVideoCall?.visibility = View.GONE
                        binding?.imgVideoCall?.alpha = 1f
                        try {
                            // Empty or non-numeric text makes toInt throw NumberFormatException,
                            // and the catch then hides the badge.
                            if (binding?.textDialogUnreadCount?.text.toString()
                                    .toInt() > 0
                            ) {
                                binding?.textDialogUnreadCount?.visibility = View.VISIBLE
                            }
                        } catch (ex: Exception) {
                            binding?.textDialogUnreadCount?.invisible()
                        }
                        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(
                            this@MainActivity
                        )
                        FirebaseHelper.setScreen(
                            mFirebaseAnalytics,
                            this@MainActivity,
                            "HScreenChatList",
                            null
                        )
                        // Leaving the video page stops its camera. The nullable cast and safe call
                        // skip this when no fragment is registered at position 2.
                        var f: HomeVideoCallFragment? = pagerAdapter.getRegisteredFragment(2) as HomeVideoCallFragment?
                        f?.stopCamera()
                    }
                    1 -> {
                        binding?.chatImageView?.visibility = View.VISIBLE
                        binding?.imgVideoCall?.visibility = View.VISIBLE
                        binding?.chatImageView?.setImageResource(R.drawable.ic_basechaticon)
                        binding?.imgVideoCall?.alpha = 1f
                        try {
                            // Defaults to 0, so a null badge text leaves the badge untouched
                            // unless parsing throws.
                            var `val` = 0
                            if (null != binding?.textDialogUnreadCount?.text) `val` =
                                binding?.textDialogUnreadCount?.text.toString().toInt()
                            if (`val` > 0) {
                                binding?.textDialogUnreadCount?.visible()
                            }
                        } catch (ex: Exception) {
                            binding?.textDialogUnreadCount?.invisible()
                        }
                        // Hides the soft keyboard, for example when arriving from the chat list.
                        Utils.hideKeyboard(
                            this@MainActivity,
                            findViewById(R.id.main_layout)
                        )
                        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this@MainActivity)
                        FirebaseHelper.setScreen(
                            mFirebaseAnalytics,
                            this@MainActivity,
                            "HScreenHome",
                            null
                        )
                        val f = pagerAdapter.getRegisteredFragment(2) as HomeVideoCallFragment?
                        f?.stopCamera()
                    }
                    2 -> {
                        binding?.chatImageView?.visibility = View.VISIBLE
                        binding?.imgVideoCall?.visibility = View.VISIBLE
                        // On the video page the badge is removed from layout entirely (GONE), not
                        // just made invisible.
                        binding?.textDialogUnreadCount?.gone()
                        binding?.chatImageView?.setImageResource(R.drawable.ic_basevoicecallicon)
                        // The video icon is dimmed to 60% opacity while its own page is shown;
                        // pages 0 and 1 restore full opacity.
                        binding?.imgVideoCall?.alpha = 0.6f
                        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this@MainActivity)
                        FirebaseHelper.setScreen(
                            mFirebaseAnalytics,
                            this@MainActivity,
                            "HScreenShop",
                            null
                        )
                    }
                }
            }
        })
        // These QuickBlox settings are static and global, so they are set here before any call
        // session is created: ISAC audio with built-in echo cancellation, hardware-accelerated VP8
        // video at VGA size.
        QBRTCMediaConfig.setAudioCodec(QBRTCMediaConfig.AudioCodec.ISAC)
        QBRTCMediaConfig.setUseBuildInAEC(true)
        QBRTCMediaConfig.setAudioProcessingEnabled(true)
        QBRTCMediaConfig.setUseOpenSLES(false)
        QBRTCMediaConfig.setVideoHWAcceleration(true)
        val videoQuality = QBRTCMediaConfig.VideoQuality.VGA_VIDEO
        QBRTCMediaConfig.setVideoWidth(videoQuality.width)
        QBRTCMediaConfig.setVideoHeight(videoQuality.height)
        QBRTCMediaConfig.setVideoCodec(QBRTCMediaConfig.VideoCodec.VP8)
        // Allowing at most one opponent limits calls to one-to-one, and the answer interval is set
        // to 15.
        QBRTCConfig.setMaxOpponentsCount(1)
        QBRTCConfig.setAnswerTimeInterval(15L)
        GetUserDataHelper.configChat(this)
    }

    /**
     * Because the subscription is sticky, the last SessionCallbackEvent posted is delivered as
     * soon as onResume registers. Only events whose response equals 5 are passed to
     * Utils.handleNewSession.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: SessionCallbackEvent) {
        if(event.response == 5)
            Utils.handleNewSession(this, event)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        // Pairs with the register in onResume, so events are delivered only while the activity is
        // in the foreground.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Call state is cleared every time the main screen comes back to the foreground.
        HelloCallStateHolder.reset()
        callSessionEnum = 1
        resumed = true
        // Registered on each resume, as onPause unregisters.
        EventBus.getDefault().register(this)
        // Points the session callback singleton at this instance on each resume.
        MySessionCallbackListener.getInstance().setActivity(this)

        checkAppVersion()
        // For users without a purchase, the gender filter is forced back to "all" on every resume.
        if (!HelloUserPreferences.getInstance().hasPurchase()) {
            HelloUserPreferences.getInstance().setHelloUserGenderFilter("all")
        }


    }

    override fun onBackPressed() {
        // On the home page, back asks for confirmation and "Yes" runs the default back behaviour;
        // on any other page back animates to the home page instead.
        if (binding?.pager?.currentItem == 1) {
            val confirmationDialog =
                AlertDialog.Builder(this@MainActivity)
            confirmationDialog.setTitle("Exit Hello?")
                .setNegativeButton(
                    "No"
                ) { dialogInterface, i -> dialogInterface?.dismiss() }
                .setPositiveButton("Yes") { dialogInterface, i ->
                    dialogInterface.dismiss()
                    super@MainActivity.onBackPressed()
                }
            val dialog = confirmationDialog.create()
            dialog.show()
        } else
            binding?.pager?.setCurrentItem(1, true)

    }

    /**
     * Messages with a null body, or a body that is empty or only whitespace, are dropped. Any
     * other message opens a top banner that shows the sender's name and text, opens the chat on
     * tap and closes itself after one second.
     */
    override fun processMessage(s: String, qbChatMessage: QBChatMessage, integer: Int) {
        if (qbChatMessage.body == null)
            return
        val inputStr: String = qbChatMessage.body
        var validInputVal = false
        // Checks whether the message body is blank once surrounding whitespace is trimmed
        run {
            // The loop works like trim: characters at or below ' ' count as whitespace. For "  hi
            // ", startIndex stops at 2 and endIndex at 3, giving "hi", which is not blank. For "
            // ", startIndex walks past endIndex to 3, so subSequence(3, 3) is empty and the
            // message is ignored.
            var startIndex = 0
            var endIndex = inputStr.length - 1
            var startFlag = false
            var endFlag = false
            while (startIndex <= endIndex && !endFlag) {
                // During the loop this flag means "the current character is whitespace"; it is
                // overwritten with the blank result afterwards.
                validInputVal = java.lang.Boolean.valueOf(inputStr[if (!startFlag) startIndex else endIndex] <= ' ')
                // The leading side is scanned first until a non-space character sets startFlag;
                // then the trailing side moves back until endFlag stops the loop.
                if (!startFlag) if (!validInputVal) startFlag = true else startIndex++ else if (!validInputVal) endFlag =
                    true else endIndex--
            }
            validInputVal = inputStr.subSequence(startIndex, endIndex + 1).toString().length == 0
        }
        if (validInputVal)
            return



        qbChatMessage.senderId

        val holder = ViewHolder(R.layout.notification_layout)
        // DialogPlus builds a top-anchored banner without an overlay background, sized to wrap its
        // content.
        val dialogPlus = DialogPlus.newDialog(this).setContentHolder(holder)
            .setGravity(Gravity.TOP)
            .setOverlayBackgroundResource(0)
            .setExpanded(true, WindowManager.LayoutParams.WRAP_CONTENT)
            .setExpanded(true)
            .create()
        dialogPlus.show()
        val messageText = dialogPlus.findViewById(R.id.messageTextView) as TextView
        val nameText = dialogPlus.findViewById(R.id.nameTextView) as TextView
        messageText.text = qbChatMessage.body
        // The sender's name comes from the custom "name" message property; when that property is
        // absent the text is set to null.
        nameText.text = qbChatMessage.properties["name"] as CharSequence?
        holder.inflatedView.setOnClickListener  { v ->
           var intent = Intent(this@MainActivity, ChatUserActivity::class.java)
            // Tapping the banner opens ChatUserActivity with the sender's id and name as extras.
            intent.putExtra("FriendId", qbChatMessage.senderId.toInt())
            intent.putExtra("Name", qbChatMessage.properties["name"] as String?)
            startActivity(intent)
        }
        // The banner closes itself 1000 ms after the post.
        dialogPlus.holderView.postDelayed({ dialogPlus.dismiss() }, 1000L)
    }

    fun showBottomNavigation() {
        // VISIBLE here undoes the GONE set by hideBottomNavigation, and both icons always change
        // together.
        binding?.chatImageView?.visibility = View.VISIBLE
        binding?.imgVideoCall?.visibility = View.VISIBLE
    }

    fun hideBottomNavigation() {
        binding?.chatImageView?.visibility = View.GONE
        binding?.imgVideoCall?.visibility = View.GONE
    }

    fun switchFragment(position: Int) {
        // Changing the page here fires onPageSelected above, which updates the icons, the badge
        // and analytics for the new page.
        binding?.pager?.currentItem = position
    }

    /**
     * Chat errors reported to this listener are ignored.
     */
    override fun processError(s: String, e: QBChatException, qbChatMessage: QBChatMessage, integer: Int) {
    }
}
