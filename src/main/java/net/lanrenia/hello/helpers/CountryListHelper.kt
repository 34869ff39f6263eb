/*
 * Delegates to a fresh JsonQueryHelper on every call, so nothing is cached between lookups; the
 * country code may be null.
 */
package net.lanrenia.hello.helpers

import android.content.Context

/**
 * The cities of a country, by country code, from the raw data file JsonQueryHelper reads.
 */
object CountryListHelper {

    fun getCountriesList(context: Context, countryCode: String?): Collection<String> {
        return JsonQueryHelper(context).getCountriesList(countryCode)
    }
}
