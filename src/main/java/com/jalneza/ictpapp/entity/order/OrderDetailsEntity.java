/*
 * Holds the full detail of one order: id and number, original price, total sum and course total as
 * doubles, course type, a countdown value, border string, remittance address, order and pay times,
 * an image, a list of course names, pay mode and an integer pay status. Field declarations are
 * interleaved with the accessors, which does not change behaviour. String getters return "" when
 * unset, the name list getter a new empty list, and numeric getters their type's default of 0.
 */
package com.jalneza.ictpapp.entity.order;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsEntity {
    private String orderid;
    private String orderno;
    private double order_original_price;
    private double order_totalsum;
    private String course_type;
    /**
     * The class sets no unit for this value; it is stored and returned unchanged and reads 0 when
     * never set.
     */
    private long order_count_down;

    /**
     * This getter uses order_border, declared further down; Java lets methods refer to fields
     * declared later in the class.
     */
    public String getOrder_border() {
        return order_border == null ? "" : order_border;
    }

    public void setOrder_border(String order_border) {
        this.order_border = order_border;
    }

    private String order_border;
    private String remittance_url;

    public String getRemittance_url() {
        return remittance_url == null ? "" : remittance_url;
    }

    public void setRemittance_url(String remittance_url) {
        this.remittance_url = remittance_url;
    }

    public String getCourse_type() {
        return course_type == null ? "" : course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    /**
     * course_total_price, order_totalsum and order_original_price are each set on their own;
     * nothing here computes one from another.
     */
    public double getCourse_total_price() {
        return course_total_price;
    }

    public void setCourse_total_price(double course_total_price) {
        this.course_total_price = course_total_price;
    }

    private double course_total_price;

    public String getOrder_time() {
        return order_time == null ? "" : order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    private String order_time;

    public String getOrderid() {
        return orderid == null ? "" : orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderno() {
        return orderno == null ? "" : orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getOrder_img() {
        return order_img == null ? "" : order_img;
    }

    public void setOrder_img(String order_img) {
        this.order_img = order_img;
    }

    private String order_img;
    /**
     * Course names are kept as a list of plain strings, one entry per name.
     */
    private List<String> order_course_name;

    /**
     * A null list yields a new empty list on each call that is not stored, so items added to it
     * are lost.
     */
    public List<String> getOrder_course_name() {
        return order_course_name == null ? new ArrayList<>() : order_course_name;
    }

    public void setOrder_course_name(List<String> order_course_name) {
        this.order_course_name = order_course_name;
    }

    public String getOrder_pay_time() {
        return order_pay_time == null ? "" : order_pay_time;
    }

    public void setOrder_pay_time(String order_pay_time) {
        this.order_pay_time = order_pay_time;
    }

    public String getOrder_pay_mode() {
        return order_pay_mode == null ? "" : order_pay_mode;
    }

    public void setOrder_pay_mode(String order_pay_mode) {
        this.order_pay_mode = order_pay_mode;
    }

    public double getOrder_totalsum() {
        return order_totalsum;
    }

    public void setOrder_totalsum(double order_totalsum) {
        this.order_totalsum = order_totalsum;
    }

    public double getOrder_original_price() {
        return order_original_price;
    }

    public void setOrder_original_price(double order_original_price) {
        this.order_original_price = order_original_price;
    }

    private String order_pay_time;
    private String order_pay_mode;
    /**
     * Stored and returned as a raw int; the class assigns no meaning to its values.
     */
    private int order_paystatus;

    public int getOrder_paystatus() {
        return order_paystatus;
    }

    public void setOrder_paystatus(int order_paystatus) {
        this.order_paystatus = order_paystatus;
    }

    public long getOrder_count_down() {
        return order_count_down;
    }

    public void setOrder_count_down(long order_count_down) {
        this.order_count_down = order_count_down;
    }

}
