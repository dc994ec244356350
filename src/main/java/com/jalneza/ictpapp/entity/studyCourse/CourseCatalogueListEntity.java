/*
 * Status code plus a list of CourseCatalogueEntity; getDatas never returns null, giving a fresh
 * empty list when the field is unset.
 */
package com.jalneza.ictpapp.entity.studyCourse;

import java.util.ArrayList;
import java.util.List;

public class CourseCatalogueListEntity {
    private String code;
    private List<CourseCatalogueEntity> datas;

    public String getCode() {
        return code == null ? "" : code;
    }

    public List<CourseCatalogueEntity> getDatas() {
        return datas == null ? new ArrayList<>() : datas;
    }
}
