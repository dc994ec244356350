/*
 * Holds only a list of HeadEntity, with no status code; null reads as empty.
 */
package com.jalneza.ictpapp.entity.head;

import java.util.ArrayList;
import java.util.List;

public class HeadListEntity {
    private List<HeadEntity> datas;

    public List<HeadEntity> getDatas() {
        return datas == null ? new ArrayList<>() : datas;
    }
}
