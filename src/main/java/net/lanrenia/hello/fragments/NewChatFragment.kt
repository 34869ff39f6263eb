package net.lanrenia.hello.fragments

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.quickblox.chat.QBChatService
import com.quickblox.chat.QBIncomingMessagesManager
import com.quickblox.chat.QBSystemMessagesManager
import com.quickblox.chat.exception.QBChatException
import com.quickblox.chat.listeners.QBSystemMessageListener
import com.quickblox.chat.model.QBChatDialog
import com.quickblox.chat.model.QBChatMessage
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException
import com.quickblox.core.request.QBRequestGetBuilder

import net.lanrenia.hello.HelloApplication
import net.lanrenia.hello.R
import net.lanrenia.hello.activities.FriendRequestActivity
import net.lanrenia.hello.activities.MainActivity
import net.lanrenia.hello.activities.ProfileActivity
import net.lanrenia.hello.adapters.FriendsHelloAdapter
import net.lanrenia.hello.analytics.models.ChatListAnalytics
import net.lanrenia.hello.analytics.models.ShopAnalytics
import net.lanrenia.hello.databinding.FragmentNewChatBinding
import net.lanrenia.hello.events.OnAcknowledgeListener
import net.lanrenia.hello.extensions.gone
import net.lanrenia.hello.extensions.visible
import net.lanrenia.hello.helpers.ChatHelper
import net.lanrenia.hello.helpers.DialogsManager
import net.lanrenia.hello.helpers.QbChatDialogMessageListenerImp
import net.lanrenia.hello.models.ApiHelloFriend
import net.lanrenia.hello.models.preferences.HelloUserPreferences
import net.lanrenia.hello.services.HelloApi
import net.lanrenia.hello.util.createOfferDialog
import net.lanrenia.hello.util.Utility
import net.lanrenia.hello.utils.Utils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewChatFragment : Fragment(), DialogsManager.ManagingDialogsCallbacks {
    private var offerDialog: Dialog? = null
    private fun showOfferDialogOnUiThread(@LayoutRes layout: Int, sku: String) {
        // Posted to the UI thread so it can be called from billing or network callbacks. With no
        // activity attached, nothing is shown.
        activity?.runOnUiThread { showOfferDialogNow(layout, sku) }
    }

    private fun showOfferDialogNow(@LayoutRes layout: Int, sku: String) {
        // Any open offer dialog is closed first, so only one is on screen and the reference always
        // points to the visible one.
        offerDialog?.dismiss()
        offerDialog =
            createOfferDialog(layout, sku, false, R.color.dialog_black_background, {
                dismissOfferDialog()
            }) {
                purchaseOffer(sku)
            }
        offerDialog?.show()
    }

    private fun dismissOfferDialog() {
        offerDialog?.dismiss()
    }

    private fun purchaseOffer(sku: String) {
        // The SKU is also used as the product name reported to analytics.
        purchaseSubscription(sku, sku)
    }

    private fun purchaseSubscription(sku: String, productName: String) {
        val shopAnalytics = ShopAnalytics(1, productName, null, null, 1)
        val activity: MainActivity? = (activity as? MainActivity)
        val helloApplication = activity?.helloApplication
        helloApplication?.let {
            Utils.trackScreenWithObject(shopAnalytics, helloApplication)
        }
        val billing = HelloApplication.instance?.billing
        billing?.purchaseSub(sku, requireActivity())
    }

    private var incomingMessagesManager: QBIncomingMessagesManager? = null
    private var systemMessagesManager: QBSystemMessagesManager? = null
    var apiApiHelloFriendArrayList: ArrayList<ApiHelloFriend> = ArrayList()
    var friendsHelloAdapter: FriendsHelloAdapter? = null
    var apiApiHelloFriendsRequestArrayList = ArrayList<ApiHelloFriend>()

    private var dialogsManager: DialogsManager? = null

    private lateinit var requestBuilder: QBRequestGetBuilder
    lateinit var binding: FragmentNewChatBinding

    // Refresh the adapter with the current friends and update the unread badge
    internal fun refreshChatList() {
        if (friendsHelloAdapter != null) {
            friendsHelloAdapter?.updateList(apiApiHelloFriendArrayList)
        }
        notificationBadgeChange(apiApiHelloFriendArrayList)
    }

    private val statusBarHeight: Int
        get() {
            // The platform status bar height resource. It falls back to 0 when the id is missing
            // or not positive.
            val resourceId =
                resources?.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId != null) {
                if (resourceId > 0) {
                    return resources.getDimensionPixelSize(resourceId)
                }
            }
            return 0
        }

    override fun onResume() {
        super.onResume()
        if (HelloUserPreferences.getInstance().hasPurchase()) {
            binding.profileImageLayout.smallvip.visible()
        } else {
            binding.profileImageLayout.smallvip.gone()
        }
        // The list is reloaded on resume only when the flag is set, and the flag is cleared after
        // the load starts.
        if (HelloUserPreferences.getInstance().helloNeedToLoadChat) {
            //reload friend list and friend requests
            loadFriends()
            HelloUserPreferences.getInstance().helloNeedToLoadChat = false
        }

        // Clearing the text fires the text watcher, which resets the adapter filter to show every
        // friend.
        binding.searchEditText.setText("")
    }

    private fun loadFriends() {
        //start swipeRefreshLayout while chats load
        binding.swipeRefreshLayout.isRefreshing = true

        val api = HelloApi.Factory.getInstance().friendsList()
        api.enqueue(object : Callback<ArrayList<ApiHelloFriend>> {
            override fun onResponse(
                call: Call<ArrayList<ApiHelloFriend>>,
                response: Response<ArrayList<ApiHelloFriend>>
            ) {
                //update data and view after loading friend objects

                apiApiHelloFriendArrayList = ArrayList(response.body()?.reversed() ?: ArrayList())
                // Friend requests are always fetched after the friends call, on success and on
                // failure. That second call is what stops the refresh spinner started in
                // loadFriends.
                friendRequestApi()

                if (!apiApiHelloFriendArrayList.isNullOrEmpty()) {
                    Utils.trackScreenWithObject(
                        ChatListAnalytics(
                            3,
                            12,
                            19,
                            null,
                            apiApiHelloFriendArrayList.size,
                            0
                        ),
                        activity
                    )
                    if (apiApiHelloFriendArrayList.isEmpty()) {
                        showNoFriends()
                    } else {
                        binding.noFriendFound.visibility = View.INVISIBLE
                        binding.listDialogsChats.visibility = View.VISIBLE
                        // When the list is visible it fades at the bottom edge, 160 px.
                        binding.fadingEdgeLayout.setFadeSizes(0, 0, 160, 0)
                    }
                    setLastMessageChat(apiApiHelloFriendArrayList)
                    return
                }
                showNoFriends()

            }

            override fun onFailure(call: Call<ArrayList<ApiHelloFriend>>, t: Throwable) {
                friendRequestApi()
                Utils.trackScreenWithObject(
                    ChatListAnalytics(
                        4,
                        12,
                        19,
                        t.message,
                        0,
                        0
                    ),
                    activity
                )
            }
        })
    }

    private fun showNoFriends() {
        binding.noFriendFound.visibility = View.VISIBLE
        binding.listDialogsChats.visibility = View.INVISIBLE
        // There is no fade over the empty-state view.
        binding.fadingEdgeLayout.setFadeSizes(0, 0, 0, 0)

    }

    fun friendRequestApi() {
        val api = HelloApi.Factory.getInstance().incomingFriendsList()
        api.enqueue(object : Callback<ArrayList<ApiHelloFriend>> {
            override fun onResponse(
                call: Call<ArrayList<ApiHelloFriend>>,
                response: Response<ArrayList<ApiHelloFriend>>
            ) {
                //update data and view after loading friend requests
                binding.swipeRefreshLayout.isRefreshing = false

                apiApiHelloFriendsRequestArrayList = ArrayList()
                // A null body becomes an empty list, which hides the requests button below.
                apiApiHelloFriendsRequestArrayList = response.body() ?: ArrayList()

                if (apiApiHelloFriendsRequestArrayList.isNotEmpty() && !apiApiHelloFriendsRequestArrayList.isNullOrEmpty()) {
                    Utils.trackScreenWithObject(
                        ChatListAnalytics(
                            3,
                            13,
                            19,
                            null,
                            apiApiHelloFriendsRequestArrayList.size,
                            0
                        ), activity
                    )

                    if (apiApiHelloFriendsRequestArrayList.isEmpty()) {
                        binding.friendRequests.visibility = View.GONE
                    } else {
                        // The button shows the number of pending requests, for example "3".
                        binding.textViewRequest.text = apiApiHelloFriendsRequestArrayList.size.toString()
                        binding.friendRequests.visibility = View.VISIBLE
                    }
                } else {
                    binding.friendRequests.visibility = View.GONE
                }
            }

            override fun onFailure(call: Call<ArrayList<ApiHelloFriend>>, t: Throwable) {
                Utils.trackScreenWithObject(
                    ChatListAnalytics(
                        4,
                        13,
                        19,
                        t.message,
                        0,
                        0
                    ),
                    activity
                )
                binding.friendRequests.visibility = View.GONE
                binding.swipeRefreshLayout.isRefreshing = false
            }
        })
    }

    fun notificationBadgeChange(apiApiHelloFriends: ArrayList<ApiHelloFriend>) {
        var unread = 0
        for (friend in apiApiHelloFriends) {
            // Sums unread counts over all friends. For example, counts 2, 0 and 3 give a badge of
            // 5.
            if (friend.unread_count != 0) {
                unread += friend.unread_count
            }
        }
        // When detached, activity is null and the badge is left unchanged.
        try {
            val mainActivity =
                activity as MainActivity?
            mainActivity?.changeChatBadge(unread)
        } catch (npe: NullPointerException) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription is registered in onCreate and removed in onDetach. These two calls must
        // stay paired, or the bus will report a duplicate registration.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_new_chat, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun onDialogCreated(chatDialog: QBChatDialog) {
        refreshChatList()
    }

    override fun onDialogUpdated(chatDialog: String) {
        refreshChatList()
    }

    /**
     * Any acknowledge event closes an open offer dialog.
     */
    @Subscribe
    fun onEvent(event: OnAcknowledgeListener) {
        offerDialog?.dismiss()
    }

    override fun onNewDialogLoaded(chatDialog: QBChatDialog) {
        refreshChatList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        friendsHelloAdapter = FriendsHelloAdapter(context, apiApiHelloFriendArrayList, this)

        binding.listDialogsChats.setAdapter(friendsHelloAdapter)

        binding.mainLayout.background.alpha = 255

        // Top padding keeps the content below the status bar.
        binding.mainLayout.setPadding(0, statusBarHeight, 0, 0)

        dialogsManager = DialogsManager()

        // This must be set before loadFriends runs. setLastMessageChat reads this lateinit field,
        // and reading it unset throws.
        requestBuilder = QBRequestGetBuilder()

        // Each call adds new listener instances to the chat service managers.
        registerListeners()

        Utility.changePlaceholer(binding.profileImageLayout.imageView5, context)

        //start get friend result api call and load
        loadFriends()

        binding.imgVip.setOnClickListener {
            if (HelloUserPreferences.getInstance().hasPurchase()) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.already_subscribed),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                //to show vip subscription dialog
                showOfferDialogOnUiThread(R.layout.offer_monthly_dialog, "net.lanrenia.hello.premium.user")
            }
        }

        // Pull to refresh runs the same friends-then-requests chain as the first load.
        binding.swipeRefreshLayout.setOnRefreshListener { loadFriends() }

        binding.profileImageLayout.root.setOnClickListener {
            //switch to profile activity
            val profileIntent = Intent(context, ProfileActivity::class.java)
            (startActivity(profileIntent))
        }

        // switch MainActivity to fragment 1
        binding.homeScreenButton.setOnClickListener { view ->
            val activity = activity as MainActivity?
            activity?.switchFragment(1)
        }

        binding.fadingEdgeLayout.setFadeEdges(false, false, true, false)
        binding.fadingEdgeLayout.setFadeSizes(100, 0, 400, 0)


        binding.friendRequests.setOnClickListener {
            val extras = Bundle()
            // The pending requests travel under the "product" key as a Serializable list.
            extras.putSerializable("product", apiApiHelloFriendsRequestArrayList)
            val friendRequestsIntent = Intent(context, FriendRequestActivity::class.java)
            friendRequestsIntent.putExtras(extras)
            startActivity(friendRequestsIntent)

        }

        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The list is filtered on every keystroke, and an empty query shows everything.
                friendsHelloAdapter?.filter?.filter(s)
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    fun setLastMessageChat(apiApiHelloFriends: ArrayList<ApiHelloFriend>) {

        ChatHelper.getInstance().getDialogs(
            requestBuilder,
            object : QBEntityCallback<ArrayList<QBChatDialog>> {
                override fun onSuccess(qbChatDialogs: ArrayList<QBChatDialog>, bundle: Bundle) {
                    // Each friend is matched to the dialog whose recipientId equals its user_id.
                    // Dialogs with no recipientId never match. If several dialogs match, the last
                    // one wins.
                    for (helloFriend in apiApiHelloFriends) {
                        for (dialogs in qbChatDialogs) {
                            val userId: Int = helloFriend.user_id
                            if (dialogs.recipientId != null && userId == dialogs.recipientId) {
                                helloFriend.last_word_chat = dialogs.lastMessage
                                helloFriend.unread_count =
                                    dialogs.unreadMessageCount.toInt()
                                helloFriend.dataSend = dialogs.lastMessageDateSent
                                // A GIF link takes priority over a reaction marker. The raw
                                // message is swapped for a short label so the link text is not
                                // shown as a preview.
                                if (dialogs.lastMessage != null && (isGiphyAttachments(dialogs.lastMessage)
                                            || isReaction(dialogs.lastMessage))
                                ) {
                                    if (isGiphyAttachments(dialogs.lastMessage)) {
                                        helloFriend.last_word_chat = "Sent Gif"
                                    } else {
                                        helloFriend.last_word_chat = "Sent Reaction"
                                    }
                                }
                            }
                        }
                    }

                    // A fresh adapter is built before sorting. The sort then reorders the same
                    // list, and refreshChatList pushes the sorted order to the adapter.
                    friendsHelloAdapter = FriendsHelloAdapter(context, apiApiHelloFriendArrayList, this@NewChatFragment)
                    binding.listDialogsChats.adapter = friendsHelloAdapter
                    // This sorts newest first by dataSend. For example, friends with dataSend 200
                    // and 100 end up in that order.
                    apiApiHelloFriendArrayList.sortWith(compare)
                    notificationBadgeChange(apiApiHelloFriendArrayList)
                    refreshChatList()
                }

                override fun onError(e: QBResponseException) {
                    friendsHelloAdapter = FriendsHelloAdapter(context, apiApiHelloFriendArrayList, this@NewChatFragment)
                    binding.listDialogsChats.adapter = friendsHelloAdapter
                    notificationBadgeChange(apiApiHelloFriendArrayList)
                }
            })
    }

    private inner class DialogMessageListener : QbChatDialogMessageListenerImp() {

        override fun processMessage(
            dialogID: String,
            chatMessage: QBChatMessage,
            senderId: Int
        ) {
            onDialogMessage(dialogID, chatMessage, senderId)
        }

        private fun onDialogMessage(dialogID: String, chatMessage: QBChatMessage, senderId: Int) {
            //if message was sent by the current user, don't rebuild the list
            val currentUserId = ChatHelper.getCurrentUser().id
            // A missing current user id is treated as a message from someone else, so the list is
            // still updated.
            if (currentUserId == null || senderId != currentUserId) {
                //only when there are friends in the list
                if (apiApiHelloFriendArrayList.isNotEmpty()) {
                    //then friend object exists so lets update
                    for (friend in apiApiHelloFriendArrayList) {
                        if (friend.user_id == senderId) {
                            friend.dataSend = chatMessage.dateSent
                            // Each incoming message adds one to the unread count. The count from
                            // the server is set again on the next setLastMessageChat.
                            friend.unread_count = friend.unread_count + 1
                            if (isGiphyAttachments(chatMessage) || isReaction(chatMessage)) {
                                if (isGiphyAttachments(chatMessage)) {
                                    friend.last_word_chat = "Sent Gif"
                                } else {
                                    friend.last_word_chat = "Sent Reaction"
                                }
                            } else {
                                friend.last_word_chat = chatMessage.body
                            }
                        }
                    }

                }
                // This re-sorts so the friend who just wrote moves to the top, then refreshes the
                // list and the badge.
                apiApiHelloFriendArrayList.sortWith(compare)
                refreshChatList()
                // Only messages not sent by the current user reach the dialogs manager.
                dialogsManager?.onGlobalMessageReceived(dialogID, chatMessage)
            }
        }

    }

    private inner class SystemMessageListener : QBSystemMessageListener {
        override fun processMessage(qbChatMessage: QBChatMessage) {
            dialogsManager?.onSystemMessageReceived(qbChatMessage)
        }

        override fun processError(e: QBChatException, qbChatMessage: QBChatMessage) {}
    }

    private fun registerListeners() {
        incomingMessagesManager =
            QBChatService.getInstance().incomingMessagesManager
        systemMessagesManager = QBChatService.getInstance().systemMessagesManager
        incomingMessagesManager?.addDialogMessageListener(DialogMessageListener())
        systemMessagesManager?.addSystemMessageListener(SystemMessageListener())
        dialogsManager?.addManagingDialogsCallbackListener(this)
    }

    companion object {
        /**
         * Comparator for descending dataSend (latest message first), shared by both list-sorting
         * paths.
         */
        var compare =
            Comparator<ApiHelloFriend> { left, right -> right.dataSend.toInt() - left.dataSend.toInt() }

        fun isGiphyAttachments(chatMessage: QBChatMessage): Boolean {
            // A message with a null body is never treated as a GIF.
            return chatMessage.body != null && chatMessage.body.contains("https://media.giphy.com/media/")
        }

        fun isGiphyAttachments(chatMessage: String): Boolean {
            return chatMessage.contains("https://media.giphy.com/media/")
        }

        fun isReaction(chatMessage: QBChatMessage): Boolean {
            // A message with a null body is never treated as a reaction.
            return chatMessage.body != null && chatMessage.body.contains("reaction/")
        }

        fun isReaction(chatMessage: String): Boolean {
            return chatMessage.contains("reaction/")
        }
    }
}
