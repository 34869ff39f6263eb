/*
 * Reads the bundled countriescities raw resource as UTF-8 text and parses it with Gson into
 * Country objects. It then returns the names of the entries whose country code matches the one
 * given. Each getCountriesList call rereads and reparses the whole resource.
 */
package net.lanrenia.hello.helpers;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.lanrenia.hello.R;
import net.lanrenia.hello.models.jsons.Country;

public class JsonQueryHelper {

    private final Context context;

    public JsonQueryHelper(Context context) {
        this.context = context;
    }

    public List<String> getCountriesList(String countrycode) {
        Gson g = new Gson();
        String json = loadJSONFromAsset();

        Country[] countries = g.fromJson(json, Country[].class);
        ArrayList<String> tempList = new ArrayList<String>();
        for (Country country : countries) {
            // The match is exact and case-sensitive. Names come back in file order, and a code
            // with no match gives an empty list.
            if (country.getCountry_code().equals(countrycode)) {
                tempList.add(country.getName());
            }
        }

        return tempList;
    }


    //get the string for the Country list
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = context.getResources().openRawResource(
                    R.raw.countriescities);

            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            // On a read error the stack trace is printed and null is returned instead of text.
            return null;
        }
        return json;
    }


}
