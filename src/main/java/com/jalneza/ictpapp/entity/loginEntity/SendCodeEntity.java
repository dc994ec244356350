/*
 * Wraps a single sendResult string, which reads as null until setSendResult runs.
 */
package com.jalneza.ictpapp.entity.loginEntity;

public class SendCodeEntity {
    private String sendResult;

    public String getSendResult() {
        return sendResult;
    }

    public void setSendResult(String sendResult) {
        this.sendResult = sendResult;
    }
}
