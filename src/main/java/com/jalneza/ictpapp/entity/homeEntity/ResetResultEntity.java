/*
 * Wraps a single resetResult string, which reads as null until setResetResult runs.
 */
package com.jalneza.ictpapp.entity.homeEntity;

public class ResetResultEntity {
    private String resetResult;

    public String getResetResult() {
        return resetResult;
    }

    public void setResetResult(String resetResult) {
        this.resetResult = resetResult;
    }
}
