/*
 * Taps the home screen's country label, narrows the search screen's country list to Italy, picks
 * it, and checks that the preference holds IT and that the home label shows Italy after main
 * resumes.
 */
package net.lanrenia.hello.settings;

import static net.lanrenia.hello.host.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.SearchActivity;
import net.lanrenia.hello.fragments.HomeFragment;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends SettingsBase {

    @Test
    public void chosenRegionShowsOnHome() {
        logIn();
        HomeFragment home = home();
        TextView label = home.requireView().findViewById(R.id.search_country);
        assertTrue(label.getText().toString().endsWith("All Countries"));
        label.performClick();
        // Paused by hand while the search screen is up, as Android would on starting another
        // activity; the label is checked only after resume.
        main.pause();
        SearchActivity search = next(main.get(), SearchActivity.class).get();

        ListView list = search.findViewById(R.id.listview);
        // Unfiltered, the first row is All Countries.
        assertEquals("All Countries", ((TextView) list.getChildAt(0).findViewById(R.id.country_text_view)).getText().toString());
        ((EditText) search.findViewById(R.id.search_edit_text)).setText("ita");
        // Filtering can finish after setText returns, so both the adapter count and the laid-out
        // rows must drop to one before getChildAt(0) is read; "ita" leaves only Italy.
        waitUntil("filtered", () -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1);
        assertEquals("Italy", ((TextView) list.getChildAt(0).findViewById(R.id.country_text_view)).getText().toString());
        list.getChildAt(0).performClick();
        // Picking a row finishes the search screen at once.
        assertTrue(search.isFinishing());
        // The stored value is the code IT, while the rows show names.
        assertEquals("IT", HelloUserPreferences.getInstance().getHelloUserLocalGlobal());

        main.resume();
        // The label is read until it ends with Italy, so the refresh may come after resume.
        waitUntil("label", () -> label.getText().toString().endsWith("Italy"));
    }
}
