// Stand-in for the CountryEntity of the app's modified pickerview module (com.bigkoo.pickerview),
// written from the app's calls: one country of the server's country list (JSON fields country_code,
// country_name); it shows as its name.
package com.bigkoo.pickerview.adapter;

public class CountryEntity {
    private String country_code;
    private String country_name;

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    @Override
    public String toString() {
        return country_name;
    }
}
