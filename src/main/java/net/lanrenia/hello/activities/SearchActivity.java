/*
 * Shows a searchable list of countries built from the device's available locales, with All
 * Countries and Kosova pinned at the top. Typing in the search field drives the adapter's filter,
 * and the history icon goes back. The top padding equals the status bar height, so the content
 * sits below the bar.
 */
package net.lanrenia.hello.activities;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;
import java.util.MissingResourceException;

import net.lanrenia.hello.HelloApplication;
import net.lanrenia.hello.R;
import net.lanrenia.hello.adapters.SearchAdapter;
import net.lanrenia.hello.databinding.ActivitySearchBinding;
import net.lanrenia.hello.models.jsons.LocalCountry;
import net.lanrenia.hello.utils.FirebaseHelper;
import net.lanrenia.hello.utils.Utils;

public class SearchActivity extends AppCompatActivity {

    ActivitySearchBinding binding;
    SearchAdapter adapter;
    /**
     * A raw list of LocalCountry objects. loadCountries must fill it before onCreate creates the
     * adapter, and the item listener reads it by position.
     */
    ArrayList countries;

    /*
     * receives all countries from the local system of the phone.
     */
    private void loadCountries() {
        // Each country can appear under several languages, so the newLocales list of names already
        // seen drops repeats. Entries with an empty ISO3 code, country code or name, such as
        // language-only locales, are skipped.
        Locale[] locales = Locale.getAvailableLocales();
        ArrayList<String> newLocales = new ArrayList<>();
        countries = new ArrayList<>();
        for (Locale locale : locales) {
            // getISO3Country throws MissingResourceException when no three-letter code exists, and
            // such locales are left out.
            try {
                String iso3 = locale.getISO3Country();
                String code = locale.getCountry();
                String name = locale.getDisplayCountry();
                LocalCountry country = new LocalCountry(iso3, code, name);
                if (!newLocales.contains(name) && !"".equals(iso3) && !"".equals(code) && !"".equals(name)) {
                    countries.add(new LocalCountry(iso3, code, name));
                    newLocales.add(name);
                }
            } catch (MissingResourceException e) {
            }
        }
        try {
            // List.sort needs API 24; on older devices the countries stay in locale order.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                countries.sort(Comparator.comparing(LocalCountry::getName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Inserted after sorting, so both fixed entries always sit at positions 0 and 1; n locale
        // countries give n + 2 entries.
        countries.add(0, new LocalCountry("--", "--", "All Countries"));
        countries.add(1, new LocalCountry("XK", "XK", "Kosova"));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        // Alpha runs from 0 to 255, so 225 leaves the background mostly opaque.
        binding.mainConstraint.getBackground().setAlpha(225);
        Utils.trackScreenWithData("HScreenChangeCountry", null, getHelloApplication());
        FirebaseHelper.setScreen(FirebaseAnalytics.getInstance(this), this, "HScreenIncCallFriend", null);
        loadCountries();
        // setupState needs binding, so it must follow setContentView.
        setupState();
        SearchAdapter searchAdapter = new SearchAdapter(this, countries);
        this.adapter = searchAdapter;
        binding.listview.setAdapter(searchAdapter);
        binding.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                LocalCountry selectedCountry = (LocalCountry) countries.get(position);
            }
        });
        binding.searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int i, int i2, int i3) {
                // Each keystroke refilters the adapter with the whole current text, not only the
                // change.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
            }
        });
        binding.historyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Looks up Android's own status_bar_height dimension by name. getIdentifier returns 0 when it
     * is absent, so the result stays 0 and no padding is added.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public HelloApplication getHelloApplication() {
        return (HelloApplication) getApplication();
    }

    private void setupState() {
        binding.mainConstraint.setPadding(0, getStatusBarHeight(), 0, 0);
    }
}
