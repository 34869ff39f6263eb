/*
 * Lets the user change their country and city. A country dialog built from device locales stores
 * the picked code and name, clears the city and starts LoadCountriesTask. That task builds the
 * list for that code in the background and then a second dialog, which opens from the city field.
 * Submit needs both values, sends countryName and cityName to HelloApi, and on success saves the
 * city and country code in HelloUserPreferences. Any server response finishes the activity.
 */
package net.lanrenia.hello.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import java.util.ArrayList;
import java.util.Locale;
import java.util.MissingResourceException;

import net.lanrenia.hello.HelloApplication;
import net.lanrenia.hello.R;
import net.lanrenia.hello.databinding.ActivityUpdateLocationBinding;
import net.lanrenia.hello.helpers.CountryListHelper;
import net.lanrenia.hello.models.jsons.LocalCountry;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;
import net.lanrenia.hello.services.HelloApi;
import net.lanrenia.hello.utils.FirebaseHelper;
import net.lanrenia.hello.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateLocationActivity extends AppCompatActivity {
    private ActivityUpdateLocationBinding binding;
    /**
     * selectedCountryName is set only by LoadCountriesTask, so the submit check fails until a
     * country is picked and its task has run; countryCode holds the picked code in lowercase.
     */
    private String countryCode = "", countryName = "", selectedCountryName = "", cityName = "";
    /**
     * Holds the city dialog from the latest LoadCountriesTask. It is null until a country is
     * picked, so tapping the city field does nothing before then.
     */
    private DialogPlus dialog;
    private ArrayAdapter countryAdapter;


    /**
     * Builds an adapter off the main thread over the list CountryListHelper returns for
     * countryCode, then builds the city dialog on the main thread in onPostExecute. Each run
     * replaces both countryAdapter and dialog.
     */
    private class LoadCountriesTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            countryAdapter = new ArrayAdapter<String>(UpdateLocationActivity.this, R.layout.spinner_item, new ArrayList<>(CountryListHelper.INSTANCE.getCountriesList(getApplicationContext(), countryCode))) {

            };
            // Copies the picked country name into the value the submit button checks.
            selectedCountryName = countryName;
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            dialog = DialogPlus.newDialog(UpdateLocationActivity.this)
                    .setAdapter(countryAdapter)
                    .setGravity(Gravity.CENTER)
                    .setHeader(R.layout.search_layout)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                            dialog.dismiss();
                            binding.cityEditText.setText(item.toString());
                            cityName = item.toString();
                            // Picking a city runs the task again for the same countryCode, which
                            // rebuilds the list and the dialog; cityName stays set because the
                            // task does not touch it.
                            new LoadCountriesTask().execute();
                        }
                    })
                    .setExpanded(true)
                    .create();
            ((EditText) dialog.findViewById(R.id.search_country_edit_text)).addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int i, int i2, int i3) {
                    countryAdapter.getFilter().filter(s);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update_location);
        Utils.trackScreenWithData("HScreenUpdateCountry", null, getHelloApplication());
        FirebaseHelper.setScreen(FirebaseAnalytics.getInstance(this),
                this,
                "HScreenUpdateCountry",
                null);
        binding.mainConstraint.getBackground().setAlpha(200);
        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are trimmed, so a blank value counts as empty.
                if (selectedCountryName.trim().length() == 0 || cityName.trim().length() == 0)
                    Snackbar.make(binding.getRoot(), "Please fill 2 fields !", Snackbar.LENGTH_LONG).show();
                else {
                    // Every callback path in updateCountry dismisses this dialog.
                    ProgressDialog progressDialog = new ProgressDialog(UpdateLocationActivity.this);
                    progressDialog.setMessage(getString(R.string.please_wait));
                    progressDialog.show();
                    updateCountry(progressDialog);
                }
            }
        });
        binding.countryEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCountryPicker();
            }
        });
        binding.cityEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null)
                    dialog.show();
            }
        });

    }

    private void updateCountry(final ProgressDialog progressDialog) {
        // Sends countryName, the display name, to the server; a successful response stores
        // countryCode in preferences instead.
        HelloApi.Factory
                .getInstance()
                .updateUserCountry(
                        HelloUserPreferences.getInstance().getHelloUserCustomId(),
                        HelloUserPreferences.getInstance().getHelloUserBasicCustomId(),
                        countryName,
                        cityName)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        Snackbar.make(binding.getRoot(), t.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // Any HTTP response, successful or not, ends with finish, so an error
                        // reply shows its snackbar and then closes the activity.
                        if (response.isSuccessful()) {
                            HelloUserPreferences.getInstance().setHelloUserCityPreferences(cityName);
                            HelloUserPreferences.getInstance().setHelloUserCountryPreferences(countryCode);
                        } else {
                            Snackbar.make(binding.getRoot(), "Something went wrong. Please try again.", Snackbar.LENGTH_LONG).show();
                            progressDialog.dismiss();
                        }
                        finish();
                        progressDialog.dismiss();
                    }
                });

    }

    /**
     * Filters locales the same way SearchActivity.loadCountries does, but leaves them unsorted and
     * inserts Kosova at index 1 under code KSV. add(1, ...) needs at least one entry in the list
     * already, or it throws IndexOutOfBoundsException.
     */
    private void showCountryPicker() {
        Locale[] locales = Locale.getAvailableLocales();
        ArrayList<String> newLocales = new ArrayList<>();
        ArrayList<LocalCountry> countries = new ArrayList<>();
        for (Locale locale : locales) {
            try {
                String iso3 = locale.getISO3Country();
                String code = locale.getCountry();
                String name = locale.getDisplayCountry();
                if (!newLocales.contains(name) && !"".equals(iso3) && !"".equals(code) && !"".equals(name)) {
                    countries.add(new LocalCountry(iso3, code, name));
                    newLocales.add(name);
                }
            } catch (MissingResourceException e) {

            }
        }
        countries.add(1, new LocalCountry("KSV", "KSV", "Kosova"));

        // ArrayAdapter shows each LocalCountry by its toString, and its filter matches on that
        // same text.
        ArrayAdapter adapter = new ArrayAdapter<LocalCountry>(this, R.layout.spinner_item, countries);
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setAdapter(adapter)
                .setGravity(Gravity.CENTER)
                .setHeader(R.layout.search_layout)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        dialog.dismiss();
                        LocalCountry countryObj = (LocalCountry) item;
                        // Picking a country also writes All Countries to the user's local-global
                        // preference.
                        HelloUserPreferences.getInstance().setHelloUserLocalGlobal("All Countries");
                        binding.countryEditText.setText(countryObj.getName());
                        binding.cityEditText.setText("");
                        cityName = "";
                        // Lowercased, so DE becomes de. This is the form passed to
                        // CountryListHelper and saved on success.
                        countryCode = countryObj.getCode().toLowerCase();
                        countryName = countryObj.getName();
                        // The city list is built anew for this country; the one kept from a
                        // previous country is not shown.
                        new LoadCountriesTask().execute();
                    }
                })
                .setExpanded(false)
                .create();
        dialog.show();
        ((EditText) dialog.findViewById(R.id.search_country_edit_text)).addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int i, int i2, int i3) {
                // Filters this dialog's own adapter, not countryAdapter.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
            }
        });

    }

    public HelloApplication getHelloApplication() {
        return (HelloApplication) getApplication();
    }
}
