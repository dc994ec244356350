/*
 * Carries a status code and a list whose element type, CountryEntity, comes from the pickerview
 * library rather than this app.
 */
package com.jalneza.ictpapp.entity.homeEntity;

import com.bigkoo.pickerview.adapter.CountryEntity;
import java.util.ArrayList;
import java.util.List;

public class CountryListEntity {
    private String code;
    private List<CountryEntity> datas;

    public String getCode() {
        return code == null ? "" : code;
    }

    public List<CountryEntity> getDatas() {
        return datas == null ? new ArrayList<>() : datas;
    }
}
