/*
 * Holds one order's summary: order id and number, course image and name, original and paid amounts
 * as strings, and an integer pay status. Every String getter maps a null field to an empty string,
 * so display code can use the values directly; the status reads 0 when never set.
 */
package com.jalneza.ictpapp.entity.order;

public class MyOrderEntity {
    private String order_id;
    private String order_no;
    private String course_image;
    private String course_name;
    /**
     * Both amounts are strings with no arithmetic or parsing here, returned exactly as set.
     */
    private String pay_original;
    private String pay_sum;
    /**
     * The class gives no meaning to particular status values; it only stores and returns the int.
     */
    private int order_paystatus;

    public String getOrder_id() {
        return order_id == null ? "" : order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_no() {
        return order_no == null ? "" : order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getCourse_image() {
        return course_image == null ? "" : course_image;
    }

    public void setCourse_image(String course_image) {
        this.course_image = course_image;
    }

    public String getCourse_name() {
        return course_name == null ? "" : course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getPay_original() {
        return pay_original == null ? "" : pay_original;
    }

    public void setPay_original(String pay_original) {
        this.pay_original = pay_original;
    }

    public String getPay_sum() {
        return pay_sum == null ? "" : pay_sum;
    }

    public void setPay_sum(String pay_sum) {
        this.pay_sum = pay_sum;
    }

    public int getOrder_paystatus() {
        return order_paystatus;
    }

    public void setOrder_paystatus(int order_paystatus) {
        this.order_paystatus = order_paystatus;
    }
}
