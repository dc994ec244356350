/*
 * Wraps a profile request of code, message and one PersonDatumEntity; only getDatas can return
 * null.
 */
package com.jalneza.ictpapp.entity.person;

public class PersonDatumListEntity {
    private String code;
    private String message;
    private PersonDatumEntity datas;

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public PersonDatumEntity getDatas() {
        return datas;
    }
}
