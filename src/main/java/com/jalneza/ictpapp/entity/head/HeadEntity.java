/*
 * Pairs an avatar image's id with its path; both getters return the fields unchanged, so unset
 * values read as null.
 */
package com.jalneza.ictpapp.entity.head;

public class HeadEntity {

    private String head_id;   //头像图片id
    private String head_image;  //头像图片路径


    public String getHead_id() {
        return head_id;
    }

    public void setHead_id(String head_id) {
        this.head_id = head_id;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }
}
