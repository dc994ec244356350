/*
 * Pairs a code and a message with a nested MessageEntity under datas. getMessage and getCode
 * return "" for null, but getDatas returns null when unset, so check it before reading
 * message_num.
 */
package com.jalneza.ictpapp.entity.message;

public class MessageDataEntity {
    private String code;
    private String message;
    private MessageEntity datas;
    //{"datas":{"message_num":1}}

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

    public MessageEntity getDatas() {
        return datas;
    }

    public void setDatas(MessageEntity datas) {
        this.datas = datas;
    }
}
