package com.jalneza.ictpapp.entity.certificateApply;

import com.jalneza.ictpapp.entity.person.PersonDatumEntity;

/**
 * The certificate form: the user's profile fields plus whether the user has applied.
 */
public class ApplyCenterEntity extends PersonDatumEntity {
    private String flag;
    private int apply;

    public String getFlag() {
        return flag == null ? "" : flag;
    }

    public int getApply() {
        return apply;
    }
}
