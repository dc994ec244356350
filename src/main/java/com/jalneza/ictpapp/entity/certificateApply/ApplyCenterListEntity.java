/*
 * Response wrapper holding a single ApplyCenterEntity, returned as is and possibly null.
 */
package com.jalneza.ictpapp.entity.certificateApply;

public class ApplyCenterListEntity {
    private ApplyCenterEntity datas;

    public ApplyCenterEntity getDatas() {
        return datas;
    }
}
