/*
 * Supplies MainActivity's pager with its three fragments. It also tracks the instances the pager
 * actually holds in a SparseArray keyed by position, filled in instantiateItem and cleared in
 * destroyItem, so getRegisteredFragment answers with a live fragment or null.
 */
package net.lanrenia.hello.adapters;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import net.lanrenia.hello.fragments.HomeFragment;
import net.lanrenia.hello.fragments.NewChatFragment;
import net.lanrenia.hello.fragments.call_fragments.videocall.homevideo.HomeVideoCallFragment;

/**
 * The main screen's three pages: 0 the chat list, 1 home (random voice call), 2 the video lobby.
 * Only the page shown is resumed. The fragments the pager holds are kept by position, so
 * MainActivity can reach the video lobby to stop its camera.
 */
public class DemoPageAdapter extends FragmentStatePagerAdapter {

    private static final int PAGE_COUNT = 3;

    private final SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public DemoPageAdapter(FragmentManager fragmentManager) {
        // Pages off screen are held at STARTED; only the current one reaches RESUMED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new NewChatFragment();
            case 2:
                return HomeVideoCallFragment.newInstance();
            // Covers position 1; with PAGE_COUNT 3, no other value reaches here.
            default:
                return new HomeFragment();
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The pager may hand back a fragment restored from saved state instead of calling getItem,
        // so recording it here catches both cases.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removed before the pager destroys it, so the map never names a fragment that is gone.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * The fragment the pager holds at this position, or null when it holds none there.
     */
    @Nullable
    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }
}
