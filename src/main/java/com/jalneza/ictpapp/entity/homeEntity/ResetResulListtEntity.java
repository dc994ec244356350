/*
 * Carries only a status code, read as "" when absent.
 */
package com.jalneza.ictpapp.entity.homeEntity;

public class ResetResulListtEntity {
    private String code;

    public String getCode() {
        return code == null ? "" : code;
    }
}
