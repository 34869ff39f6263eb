/*
 * Plain data holder for one country read from or written to JSON. Gson's @SerializedName maps the
 * keys name, country_name and country_code onto the three fields. The empty constructor gives Gson
 * an instance to fill, the three-argument one sets every field at once, and toString prints all
 * three values.
 */
package net.lanrenia.hello.models.jsons;

import com.google.gson.annotations.SerializedName;

public class Country {
    @SerializedName("name")
    private String name;


    @SerializedName("country_name")
    private String country_name;




    @SerializedName("country_code")
    private String country_code;

    public Country() {
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getName() {
        return name;
    }


    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public void setName(String name) {
        this.name = name;
    }




    /**
     * A null field prints as the text null inside the quotes, for example name='null'.
     */
    @Override
    public String toString() {
        return "Country{" +
                "name='" + name + '\'' +
                ", country_name='" + country_name + '\'' +
                ", country_code='" + country_code + '\'' +
                '}';
    }

    public Country(String name, String country_name, String country_code) {
        this.name = name;
        this.country_name = country_name;
        this.country_code = country_code;
    }
}
