/*
 * Carries only a status code; no payload field is kept.
 */
package com.jalneza.ictpapp.entity.homeEntity;

public class TeachingSkillListEntity {
    private String code;

    public String getCode() {
        return code == null ? "" : code;
    }
}
