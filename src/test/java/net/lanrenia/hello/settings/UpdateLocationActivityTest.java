/*
 * Drives the location screen that the call button opens when no country is stored: a country and
 * then a city are picked from searchable lists, and Submit is checked to store both locally and at
 * the backend, or to refuse when the city is missing. The activity's private dialog field is read
 * by reflection to learn when the city list has been rebuilt after a pick. Tests wait for that
 * rebuilt dialog before opening the city field, since a task builds the list and can lag behind
 * the pick.
 */
package net.lanrenia.hello.settings;

import static net.lanrenia.hello.host.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;

import net.lanrenia.hello.R;
import net.lanrenia.hello.activities.UpdateLocationActivity;
import net.lanrenia.hello.host.AppHost;
import net.lanrenia.hello.models.HelloUserProfile;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.services.HelloApi;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateLocationActivityTest extends SettingsBase {

    /** The activity's city list dialog, which a task rebuilds after each pick. */
    private static DialogPlus cityDialog(UpdateLocationActivity activity) {
        try {
            // Reads the private field named dialog; renaming it in UpdateLocationActivity makes
            // every test here fail with an IllegalStateException.
            Field dialog = UpdateLocationActivity.class.getDeclaredField("dialog");
            dialog.setAccessible(true);
            return (DialogPlus) dialog.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Picks a country, then waits until the activity has built that country's city list. */
    private static void pickCountry(UpdateLocationActivity activity, String country) {
        // Keeps the current dialog, possibly null, so a rebuilt one is told apart by identity.
        DialogPlus before = cityDialog(activity);
        activity.findViewById(R.id.country_edit_text).performClick();
        pick(activity, country, country);
        // Null or the same object both mean the task has not yet built the new list.
        waitUntil("city list of " + country, () -> cityDialog(activity) != null && cityDialog(activity) != before);
    }

    /**
     * Opens the city list and picks the city. Picking a country or a city starts a task that builds
     * the city list anew; a user waits until the list offers the city before tapping the field.
     */
    private static void pickCity(UpdateLocationActivity activity, String search, String city) {
        // Waits for a dialog whose list holds the city; after France is picked no list offers
        // Milan, so this also waits out an older country's list.
        waitUntil("city list offering " + city, () -> {
            DialogPlus now = cityDialog(activity);
            // The dialog's holder view is taken to be a ListView; another holder would throw
            // ClassCastException.
            ListAdapter cities = now == null ? null : ((ListView) now.getHolderView()).getAdapter();
            for (int i = 0; cities != null && i < cities.getCount(); i++) {
                if (city.equals(String.valueOf(cities.getItem(i)))) return true;
            }
            return false;
        });
        // The field is tapped only once the list offers the city, so pick works on the right list.
        activity.findViewById(R.id.city_edit_text).performClick();
        // The search text, e.g. "Mil", goes into the header, while the row must equal the city
        // exactly.
        pick(activity, search, city);
    }

    /** With no stored location the call button opens UpdateLocationActivity. */
    private UpdateLocationActivity open() {
        logIn();
        // Cleared before home builds the main screen, so the call button finds no stored location.
        HelloUserPreferences.getInstance().setHelloUserCountryPreferences("");
        home().requireView().findViewById(R.id.callButton).performClick();
        return next(main.get(), UpdateLocationActivity.class).get();
    }

    @Test
    public void submitStoresCountryAndCityThroughBackend() throws Exception {
        UpdateLocationActivity activity = open();
        pickCountry(activity, "Italy");
        assertEquals("Italy", ((TextView) activity.findViewById(R.id.country_edit_text)).getText().toString());
        pickCity(activity, "Mil", "Milan");
        // login_button is the Submit button on this screen.
        activity.findViewById(R.id.login_button).performClick();
        waitUntil("finished", activity::isFinishing);

        // Locally the city is kept as picked but the country as the lower-case code "it", while
        // the backend profile keeps the name Italy.
        assertEquals("Milan", HelloUserPreferences.getInstance().getHelloUserCityPreferences());
        assertEquals("it", HelloUserPreferences.getInstance().getHelloUserCountryPreferences());
        // Reads the profile back through the app's own API client, so this checks what the backend
        // stored, not the preferences.
        HelloUserProfile stored = HelloApi.Factory.getInstance().getUserDetails().execute().body();
        assertEquals("Italy", stored.getCountry());
        assertEquals("Milan", stored.getCity());
    }

    @Test
    public void emptyCityIsRefused() throws Exception {
        UpdateLocationActivity activity = open();
        pickCountry(activity, "Italy");
        activity.findViewById(R.id.login_button).performClick();
        // The message is looked for among the visible texts of the window's views.
        waitUntil("message", () -> AppHost.visibleTexts(activity.getWindow().getDecorView()).contains("Please fill 2 fields !"));
        assertTrue(!activity.isFinishing());
        // The country stays the empty value that open stored, so a refused Submit stores nothing.
        assertEquals("", HelloUserPreferences.getInstance().getHelloUserCountryPreferences());
    }

    /** Chooses Italy and Milan, then changes the country to France. */
    private UpdateLocationActivity milanThenFrance() {
        UpdateLocationActivity activity = open();
        pickCountry(activity, "Italy");
        pickCity(activity, "Mil", "Milan");
        // Picking France waits for a new dialog, so the city list is France's when this returns.
        pickCountry(activity, "France");
        return activity;
    }

    /** A new country drops the old country's city: Submit is refused until a city of it is chosen. */
    @Test
    public void changingCountryDropsTheOldCity() throws Exception {
        UpdateLocationActivity activity = milanThenFrance();
        // Milan was chosen before, yet Submit is refused, because the city went with Italy.
        activity.findViewById(R.id.login_button).performClick();
        waitUntil("message", () -> AppHost.visibleTexts(activity.getWindow().getDecorView()).contains("Please fill 2 fields !"));
        assertTrue(!activity.isFinishing());
    }

    /** The city list offered after a change of country is the new country's. */
    @Test
    public void changingCountryOffersItsCities() throws Exception {
        UpdateLocationActivity activity = milanThenFrance();
        // "Par" finds Paris only in France's list, so a pass shows that the list changed.
        pickCity(activity, "Par", "Paris");
        activity.findViewById(R.id.login_button).performClick();
        waitUntil("finished", activity::isFinishing);
        assertEquals("Paris", HelloUserPreferences.getInstance().getHelloUserCityPreferences());
        // France is stored as the lower-case code "fr".
        assertEquals("fr", HelloUserPreferences.getInstance().getHelloUserCountryPreferences());
    }
}
