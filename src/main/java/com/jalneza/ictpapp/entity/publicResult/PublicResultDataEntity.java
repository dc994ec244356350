/*
 * Holds a message, a string code and one nested PublicResultEntity; the two string getters turn an
 * unset value into an empty string, while getDatas returns the stored reference, which may be
 * null.
 */
package com.jalneza.ictpapp.entity.publicResult;

public class PublicResultDataEntity {

    private String message;
    private String code;
    private PublicResultEntity datas;

    public String getMessage() {
        return message==null?"":message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code==null?"":code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public PublicResultEntity getDatas() {
        return datas;
    }

    public void setDatas(PublicResultEntity datas) {
        this.datas = datas;
    }
}
