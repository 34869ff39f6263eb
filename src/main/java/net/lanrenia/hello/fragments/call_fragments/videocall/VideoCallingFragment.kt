/*
 * Shows the screen used while searching for a video-chat partner and reacts to EventBus events.
 * Found-user events switch it into a match-found state, not-found events reset it to searching,
 * and message events show an info banner that hides itself after five seconds. Each event handler
 * moves its work onto the UI thread through the host activity before touching the binding. The
 * matchFound flag is set when a match is shown and cleared on reset, and the close button reads
 * it, so the search can be ended only while no match is displayed.
 */
package net.lanrenia.hello.fragments.call_fragments.videocall

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import net.lanrenia.hello.R
import net.lanrenia.hello.activities.VideoRingingUserActivity
import net.lanrenia.hello.databinding.FragmentVideoCallingBinding
import net.lanrenia.hello.events.FoundUserEvent
import net.lanrenia.hello.events.MessageEvent
import net.lanrenia.hello.events.NotFoundUserEvent
import net.lanrenia.hello.extensions.gone
import net.lanrenia.hello.extensions.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class VideoCallingFragment : Fragment() {

    /**
     * Nullable view binding set in onCreateView; every UI update goes through safe calls, so
     * without a binding those updates do nothing.
     */
    var binding: FragmentVideoCallingBinding? = null
    /**
     * True from showMatchFound until resetSearchUi; while true, taps on the close button are
     * ignored.
     */
    private var matchFound = false
    /**
     * Created on the main looper by the first showInfoMessage call and reused afterwards, so a
     * pending hide can be cancelled.
     */
    private var handler: Handler? = null
    /**
     * Kept as one instance so removeCallbacks matches the same Runnable that postDelayed queued.
     */
    private val hideInfoRunnable = Runnable { hideInfoLayout() }

    companion object {

        @JvmStatic
        fun newInstance(): VideoCallingFragment = VideoCallingFragment()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and again in onCreateView when the view is recreated;
        // unregistered in onDestroyView.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Re-registers when the view is rebuilt after onDestroyView unregistered; the isRegistered
        // check stops a second registration on first creation, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        binding = FragmentVideoCallingBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: FoundUserEvent) {
        // EventBus calls subscribers on the posting thread by default, so view changes are moved
        // to the main thread here.
        requireActivity().runOnUiThread {
            showMatchFound(event)
        }
    }

    @Subscribe
    fun onNewMessage(event: MessageEvent) {
        requireActivity().runOnUiThread {
            showInfoMessage(event)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.imgClose?.setOnClickListener {
            onEndSearchClick(it)
        }

        // A non-empty "message" argument shows the banner at start; onNewMessage then applies
        // white text, the icon and the five-second auto-hide.
        if (arguments != null) {
            val info = requireArguments().getString("message")
            if (info != null && info.isNotEmpty()) {
                binding?.infoLayout?.visibility = View.VISIBLE
                binding?.txtMessage?.text = info
                onNewMessage(
                    MessageEvent(
                        info,
                        R.color.white,
                        R.drawable.ic_path_2959
                    )
                )
            }
        }
    }

    @Subscribe
    fun onEvent(event: NotFoundUserEvent?) {
        // The event's contents are not read; any delivery, even null, resets the search UI.
        requireActivity().runOnUiThread {
            onUserNotFound()
        }
    }

    private fun showMatchFound(event: FoundUserEvent) {
        // A FoundUserEvent flagged notFound is handled like NotFoundUserEvent and resets the
        // screen instead of showing a match.
        if (event.notFound) {
            resetSearchUi()
            return
        }
        matchFound = true

        binding?.apply {
            connectingLayout?.visible()
            txtFirstnName?.text = event.username
            txtSearchingFor?.setText(R.string.match_found_in)
            txtVideoChat?.text = "${event.city}, ${event.country}"

            // Dims and disables the close button while a match is shown, matching the matchFound
            // guard in onEndSearchClick.
            imgClose?.alpha = 0.5f
            imgClose?.isClickable = false
            imgInfo?.gone()
            txtBadBehaviour?.gone()
        }

    }

    private fun onUserNotFound() {
        resetSearchUi()
    }

    private fun resetSearchUi() {
        // getString needs an attached fragment and throws otherwise; that exception is caught and
        // printed, leaving the rest of the reset undone.
        try {
            binding?.apply {
                connectingLayout?.gone()
                txtSearchingFor?.text = getString(R.string.searching_for)
                txtVideoChat?.text = getString(R.string.video_chat)
            }

            matchFound = false

            binding?.apply {
                imgClose?.alpha = 1f
                imgClose?.isClickable = true
                imgInfo?.visible()
                txtBadBehaviour?.visible()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun showInfoMessage(event: MessageEvent) {
        binding?.apply {
            infoLayout?.visible()
            txtMessage?.text = event.message
            imgInfoIcon?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    event.icon
                )
            )
            txtMessage?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    event.color
                )
            )
        }

        // Later messages cancel the pending hide, so the countdown restarts: messages at 0 s and 3
        // s hide the banner at 8 s, not 5 s.
        handler = if (handler == null) {
            Handler(Looper.getMainLooper())
        } else {
            handler?.removeCallbacks(hideInfoRunnable)
            handler
        }
        handler?.postDelayed(hideInfoRunnable, 5000)
    }

    private fun hideInfoLayout() {
        binding?.infoLayout?.gone()
    }

    private fun onEndSearchClick(view: View) {
        if (matchFound) return
        // Ends the search only through a VideoRingingUserActivity host; a null activity makes this
        // a no-op.
        val activity = activity as VideoRingingUserActivity?
        activity?.stopProcessingCallsAndFinish("endSearch.onClick < VideoCallingFragment")
    }
}
