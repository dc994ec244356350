/*
 * Carries one certificate record as strings: its type, study period, hours, number, issue time,
 * download address and a status text. Unlike most sibling entities, its getters return the fields
 * unchanged, so any field not set reads back as null.
 */
package com.jalneza.ictpapp.entity.alreadyApply;

public class AlreadyApplyEntity {
    private String certifivate_type;  //证书类型
    private String study_begin_time;   //学习开始时间
    private String study_end_time;   //学习结束时间
    /**
     * Hours are kept as text, not a number, so callers must parse them before any arithmetic.
     */
    private String class_hours;     //学习课时数
    private String certificate_number;     //证书编号
    private String promulgate_time;     //颁布时间
    private String download_url;     //下载地址
    /**
     * The status text is the only field with a default; every other field starts null.
     */
    private String state_string;     //状态描述

    public String getState_string() {
        return state_string;
    }

    public void setState_string(String state_string) {
        this.state_string = state_string;
    }

    /**
     * Seeds the status text with a fixed label so a freshly built record already shows it; a later
     * setState_string call, null included, replaces it.
     */
    public AlreadyApplyEntity(){
        this.state_string = "下载证书";
    }
    public String getCertifivate_type() {
        return certifivate_type;
    }

    public void setCertifivate_type(String certifivate_type) {
        this.certifivate_type = certifivate_type;
    }

    public String getStudy_begin_time() {
        return study_begin_time;
    }

    public void setStudy_begin_time(String study_begin_time) {
        this.study_begin_time = study_begin_time;
    }

    public String getStudy_end_time() {
        return study_end_time;
    }

    public void setStudy_end_time(String study_end_time) {
        this.study_end_time = study_end_time;
    }

    public String getClass_hours() {
        return class_hours;
    }

    public void setClass_hours(String class_hours) {
        this.class_hours = class_hours;
    }

    public String getCertificate_number() {
        return certificate_number;
    }

    public void setCertificate_number(String certificate_number) {
        this.certificate_number = certificate_number;
    }

    public String getPromulgate_time() {
        return promulgate_time;
    }

    public void setPromulgate_time(String promulgate_time) {
        this.promulgate_time = promulgate_time;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
}
