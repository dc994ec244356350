/*
 * Holds one course order: order id and number, course type and name, current and original prices
 * as doubles, an image address, a border string, a pay mode and a remittance address. It
 * implements Serializable, and all its fields are Strings or doubles, so the whole object can be
 * written with Java serialization. String getters map null to an empty string.
 */
package com.jalneza.ictpapp.entity.order;

import java.io.Serializable;

public class OrderCourseEntity implements Serializable {
    private String order_id;
    private String course_type;
    private String course_name;
    /**
     * Prices are primitive doubles with no empty fallback, so an unset price reads 0.0 and looks
     * the same as a real zero.
     */
    private double course_price;
    private double course_original_cost;
    /**
     * The getter and setter keep this field's mixed-case spelling, getImageURL and setImageURL.
     */
    private String imageURL;
    private String order_num;
    private String order_border;

    /**
     * Pay mode and remittance address are free strings; nothing here checks them against each
     * other.
     */
    private String order_pay_mode;
    private String remittance_url;

    public String getRemittance_url() {
        return remittance_url == null ? "" : remittance_url;
    }

    public void setRemittance_url(String remittance_url) {
        this.remittance_url = remittance_url;
    }

    public String getOrder_pay_mode() {
        return order_pay_mode == null ? "" : order_pay_mode;
    }

    public void setOrder_pay_mode(String order_pay_mode) {
        this.order_pay_mode = order_pay_mode;
    }

    public String getOrder_border() {
        return order_border == null ? "" : order_border;
    }

    public void setOrder_border(String order_border) {
        this.order_border = order_border;
    }

    public String getOrder_id() {
        return order_id == null ? "" : order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCourse_type() {
        return course_type == null ? "" : course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public String getCourse_name() {
        return course_name == null ? "" : course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public double getCourse_price() {
        return course_price;
    }

    public void setCourse_price(double course_price) {
        this.course_price = course_price;
    }

    public double getCourse_original_cost() {
        return course_original_cost;
    }

    public void setCourse_original_cost(double course_original_cost) {
        this.course_original_cost = course_original_cost;
    }

    public String getImageURL() {
        return imageURL == null ? "" : imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getOrder_num() {
        return order_num == null ? "" : order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }
}
