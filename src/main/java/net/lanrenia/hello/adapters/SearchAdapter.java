/*
 * Lists countries for the user to pick from, narrows the list as a query is typed, and saves the
 * chosen country to the user preferences. countries holds the full list and filteredCountries
 * holds the rows on screen; both start as the same list. The Filter builds the matching list in
 * performFiltering, and publishResults swaps it into filteredCountries and redraws. getCount,
 * getItem and the click handler therefore read the latest result. Picking a row stores the choice
 * and finishes the hosting activity.
 */
package net.lanrenia.hello.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

import net.lanrenia.hello.R;
import net.lanrenia.hello.models.jsons.LocalCountry;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;

public class SearchAdapter extends BaseAdapter implements Filterable {
    private Context context;
    private ArrayList<LocalCountry> countries = new ArrayList<>();
    private ArrayList<LocalCountry> filteredCountries;

    public SearchAdapter(Context context, ArrayList<LocalCountry> countries) {
        this.context = context;
        this.countries = countries;
        filteredCountries = countries;
    }

    @Override
    public int getCount() {
        return filteredCountries.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                // Replaces the shown list outright; for an empty query this is the full list
                // itself rather than a copy.
                filteredCountries = (ArrayList<LocalCountry>) filterResults.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                ArrayList<LocalCountry> FilteredArrayNames = new ArrayList<>();

                if (countries == null) {
                    countries = new ArrayList<>(filteredCountries);
                }

                // A null or empty query restores every country, with the count taken from the full
                // list.
                if (charSequence == null || charSequence.length() == 0) {
                    results.count = countries.size();
                    results.values = countries;
                } else {
                    // Matching is a case-insensitive prefix test on the name: the query "GE"
                    // becomes "ge", which keeps Germany but not Niger.
                    charSequence = charSequence.toString().toLowerCase();
                    for (int i = 0; i < countries.size(); i++) {
                        String dataNames = countries.get(i).getName();
                        if (dataNames.toLowerCase().startsWith(charSequence.toString())) {
                            // Each match is copied into a new LocalCountry built from its iso,
                            // code and name.
                            FilteredArrayNames.add(new LocalCountry(countries.get(i).getIso(), countries.get(i).getCode(), countries.get(i).getName()));
                        }
                    }

                    results.count = FilteredArrayNames.size();
                    results.values = FilteredArrayNames;
                }
                return results;
            }

        };
    }

    @Override
    public LocalCountry getItem(int i) {
        return filteredCountries.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final SearchHolder holder;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.search_dialog, viewGroup, false);

            holder = new SearchHolder();
            holder.root = (ViewGroup) view.findViewById(R.id.root);
            holder.countryText = (TextView) view.findViewById(R.id.country_text_view);
            view.setTag(holder);
        } else {
            holder = (SearchAdapter.SearchHolder) view.getTag();
        }

        LocalCountry item = getItem(i);

        // The handler looks up the row in filteredCountries at click time, not at bind time, using
        // the position captured here.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String country_name = filteredCountries.get(i).getName();
                String country_code = filteredCountries.get(i).getCode();

                // The All Countries row stores that literal text as the setting; any other row
                // stores its country code. Both cases then store the display name and set the
                // search reload flag.
                if (country_name.equals("All Countries")) {
                    HelloUserPreferences.getInstance().setHelloUserLocalGlobal("All Countries");
                } else {
                    HelloUserPreferences.getInstance().setHelloUserLocalGlobal(country_code);
                }
                HelloUserPreferences.getInstance().setHelloUserLocalGlobalName(country_name);
                // The cast that follows needs the context to be an Activity, because the picker
                // screen closes right after the choice is saved.
                HelloUserPreferences.getInstance().setHelloNeedToLoadSearch(true);
                ((Activity) context).finish();
            }
        });
        holder.countryText.setText(item.getName());



        return view;
    }

    private static class SearchHolder{
        ViewGroup root;
        TextView countryText;

    }
}
