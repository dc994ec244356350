/*
 * Holds twelve profile strings for one user, from user_head to user_phone, with getters only and
 * no way to change a field once it is filled.
 */
package com.jalneza.ictpapp.entity.person;

public class PersonDatumEntity {
    private String user_head;
    private String user_num;
    private String user_email;
    private String user_name;
    private String user_surname;
    private String user_chinese_name;
    private String user_chinese_surname;
    private String user_nationality;
    private String user_sex;
    private String user_birth;
    private String user_address;
    private String user_phone;

    /**
     * Every getter maps null to "", so the values can be set on text views without a null check;
     * an empty user_head means no image value was present.
     */
    public String getUser_head() {
        return user_head == null ? "" : user_head;
    }

    public String getUser_num() {
        return user_num == null ? "" : user_num;
    }

    public String getUser_email() {
        return user_email == null ? "" : user_email;
    }

    public String getUser_name() {
        return user_name == null ? "" : user_name;
    }

    public String getUser_surname() {
        return user_surname == null ? "" : user_surname;
    }

    public String getUser_chinese_name() {
        return user_chinese_name == null ? "" : user_chinese_name;
    }

    public String getUser_chinese_surname() {
        return user_chinese_surname == null ? "" : user_chinese_surname;
    }

    /**
     * user_nationality and user_sex are free strings here; no set of allowed values is enforced.
     */
    public String getUser_nationality() {
        return user_nationality == null ? "" : user_nationality;
    }

    public String getUser_sex() {
        return user_sex == null ? "" : user_sex;
    }

    /**
     * user_birth is kept as the raw string; no date parsing or format check happens here.
     */
    public String getUser_birth() {
        return user_birth == null ? "" : user_birth;
    }

    public String getUser_address() {
        return user_address == null ? "" : user_address;
    }

    public String getUser_phone() {
        return user_phone == null ? "" : user_phone;
    }
}
