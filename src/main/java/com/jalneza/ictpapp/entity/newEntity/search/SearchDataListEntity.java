/*
 * Holds a SearchEntity list; getDatas can return null.
 */
package com.jalneza.ictpapp.entity.newEntity.search;

import java.util.List;

public class SearchDataListEntity {
    private List<SearchEntity> datas;

    public List<SearchEntity> getDatas() {
        return datas;
    }
}
