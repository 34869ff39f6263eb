/*
 * Base for the settings tests: starts MainActivity, waits for its home page fragment, and follows
 * each screen an activity starts by building it from the recorded intent. pick drives a searchable
 * list shown in an activity's window, found by walking the view tree for a shown ListView with a
 * header. Tests call logIn first, then home, then next along the path they check.
 */
package net.lanrenia.hello.settings;

import static net.lanrenia.hello.host.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.MainActivity;
import net.lanrenia.hello.adapters.DemoPageAdapter;
import net.lanrenia.hello.chat.LoggedInTest;
import net.lanrenia.hello.fragments.HomeFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Anna logged in, the main screen up; screens are followed as the app starts them. */
public abstract class SettingsBase extends LoggedInTest {
    /**
     * Set by home; null until home has run, so next(main.get(), …) needs home first.
     */
    protected ActivityController<MainActivity> main;

    protected HomeFragment home() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Page 1 of the pager is the home page; the adapter returns it only once the pager has
        // created it, so this waits for a non-null fragment.
        waitUntil("home page", () -> ((DemoPageAdapter) ((ViewPager) main.get().findViewById(R.id.pager))
                .getAdapter()).getRegisteredFragment(1) != null);
        return (HomeFragment) ((DemoPageAdapter) ((ViewPager) main.get().findViewById(R.id.pager))
                .getAdapter()).getRegisteredFragment(1);
    }

    /** Builds and shows the activity that `from` just started, checking it is of the given type. */
    protected static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // Reads and removes the next intent the activity started; with none it is null and
        // getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start, resume and visible, with the recorded
        // intent as its intent.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** In the shown DialogPlus list of the activity: types the search text into its header, then taps the row. */
    protected static void pick(Activity activity, String search, String row) {
        // More than one item is needed because getCount includes the header, so a count of 1 is
        // the header alone.
        waitUntil("list with " + row, () -> {
            ListView list = shownList(activity.getWindow().getDecorView());
            return list != null && list.getAdapter().getCount() > 1;
        });
        ListView list = shownList(activity.getWindow().getDecorView());
        ((EditText) list.findViewById(R.id.search_country_edit_text)).setText(search);
        // A one-element array so the lambda can record the found position.
        int[] at = {-1};
        waitUntil("row " + row, () -> {
            // Starts after the header views; getItemAtPosition and the click both use list
            // positions, header included.
            for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
                if (row.equals(String.valueOf(list.getItemAtPosition(i)))) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        // getChildAt counts laid-out rows only, so the position is shifted by the first visible
        // one, e.g. position 5 with first visible 2 is child 3; a row off screen gives null.
        View child = list.getChildAt(at[0] - list.getFirstVisiblePosition());
        list.performItemClick(child, at[0], list.getItemIdAtPosition(at[0]));
        // The pick closes the list; waiting keeps the caller's next step from seeing the old one.
        waitUntil("list closed", () -> !list.isShown());
    }

    private static ListView shownList(View view) {
        // Hidden subtrees are skipped, so only the list on screen is found.
        if (!view.isShown()) return null;
        // A header marks the searchable list, since the header holds the search field.
        if (view instanceof ListView && ((ListView) view).getHeaderViewsCount() > 0) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first; the first match in child order wins.
                ListView found = shownList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
