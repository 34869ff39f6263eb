/*
 * Holds a country's name, iso and code as plain fields. toString returns only the name, so any
 * view that displays objects through toString shows just that, or null if no name was set.
 */
package net.lanrenia.hello.models.jsons;

public class LocalCountry {
    private String name;




    private String iso;
    private String code;

    public LocalCountry() {
    }

    public String getCode() {
        return code;
    }

    public String getIso() {
        return iso;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }

    public void setName(String name) {
        this.name = name;
    }




    @Override
    public String toString() {
        return name;
    }

    /**
     * Parameters run iso, code, name, which is not the field order.
     */
    public LocalCountry(String iso, String code, String name) {
        this.iso = iso;
        this.code = code;
        this.name = name;
    }

    public LocalCountry(String name) {
        this.name = name;
    }
}
