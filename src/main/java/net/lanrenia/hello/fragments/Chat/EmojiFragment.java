/*
 * Shows twelve emoji pictures through EmojiAdapter. A tap reports the emoji's name, which is
 * matched back to its position in emojiItems, and that position is sent through sendEmoji. The
 * screen comes from newInstance or, when that field is null, from the host activity. The order of
 * emojiItems therefore decides which index each picture sends.
 */
package net.lanrenia.hello.fragments.Chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.ChatUserActivity;
import net.lanrenia.hello.adapters.EmojiAdapter;
import net.lanrenia.hello.databinding.FragmentEmojiBinding;
import net.lanrenia.hello.models.EmojiItem;

/**
 * The chat's emoji reaction panel. A tap on an emoji sends it through the chat screen's sendEmoji
 * with the emoji's index, in the order of ChatUserActivity's emoji list.
 */
public class EmojiFragment extends Fragment {

    FragmentEmojiBinding binding;
    /**
     * A plain field set only by newInstance; it is not kept when the system recreates the
     * fragment.
     */
    private ChatUserActivity chatUserActivity;

    /**
     * Returns a separate fragment; the instance it is called on is not changed.
     */
    public EmojiFragment newInstance(ChatUserActivity activity) {
        EmojiFragment fragment = new EmojiFragment();
        fragment.chatUserActivity = activity;
        return fragment;
    }

    /**
     * Builds a new list on each call. Positions run love 0, kiss 1, and so on through zip 11.
     */
    private static List<EmojiItem> emojiItems() {
        List<EmojiItem> items = new ArrayList<>();
        items.add(new EmojiItem("love", R.drawable.love));
        items.add(new EmojiItem("kiss", R.drawable.kiss));
        items.add(new EmojiItem("innocent", R.drawable.innocent));
        items.add(new EmojiItem("tongue", R.drawable.tongue));
        items.add(new EmojiItem("cool", R.drawable.cool));
        items.add(new EmojiItem("lol", R.drawable.lol));
        items.add(new EmojiItem("poop", R.drawable.poop));
        items.add(new EmojiItem("disappointed", R.drawable.disappointed));
        items.add(new EmojiItem("angry", R.drawable.angry));
        items.add(new EmojiItem("scared", R.drawable.scared));
        items.add(new EmojiItem("crying", R.drawable.crying));
        items.add(new EmojiItem("zip", R.drawable.zip));
        return items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_emoji, container, false);

        // The same list feeds the adapter and the name lookup, so the display order and the sent
        // index agree.
        final List<EmojiItem> items = emojiItems();
        EmojiAdapter emojiAdapter = new EmojiAdapter(false, getContext(), items, name -> {
            // After a recreation the fragment has no stored screen and uses its host.
            ChatUserActivity activity = chatUserActivity != null ? chatUserActivity : (ChatUserActivity) getActivity();
            // Example: tapping "cool" matches i = 4 and calls sendEmoji(4). The names are
            // distinct, so a tap makes at most one call.
            for (int i = 0; i < items.size(); i++) {
                // With no stored screen and no host activity, nothing is sent.
                if (items.get(i).getName().equals(name) && activity != null) {
                    activity.sendEmoji(i);
                }
            }
        });
        binding.emojiRecyclerView.setAdapter(emojiAdapter);

        return binding.getRoot();
    }
}
