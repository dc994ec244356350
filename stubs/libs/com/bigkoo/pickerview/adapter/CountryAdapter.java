// Stand-in for the CountryAdapter of the app's modified pickerview module (com.bigkoo.pickerview),
// written from the app's calls: a WheelView adapter showing the countries' names.
package com.bigkoo.pickerview.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class CountryAdapter implements WheelAdapter<String> {
    private final List<CountryEntity> countries;

    public CountryAdapter(List<CountryEntity> countries) {
        this.countries = countries;
    }

    @Override
    public int getItemsCount() {
        return countries == null ? 0 : countries.size();
    }

    @Override
    public String getItem(int index) {
        return index >= 0 && index < getItemsCount() ? countries.get(index).getCountry_name() : "";
    }
}
