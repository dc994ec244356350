package com.jalneza.ictpapp.entity.message;

/**
 * Holds a single int message_num, which is 0 until it is set.
 */
public class MessageEntity {
    private int message_num;

    public int getMessage_num() {
        return message_num;
    }

    public void setMessage_num(int message_num) {
        this.message_num = message_num;
    }
}
