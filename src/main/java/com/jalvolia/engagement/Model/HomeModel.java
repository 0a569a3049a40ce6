package com.jalvolia.engagement.Model;

/**
 * One home slide: its text and either a bundled drawable id or an image URL from the server.
 */
public class HomeModel {
    private String text;
    private int img_id;
    private String img_url;

    public HomeModel(String text, int img_id, String img_url) {
        this.text = text;
        this.img_id = img_id;
        this.img_url = img_url;
    }

    public String getText() {
        return text;
    }

    public int getImg_id() {
        return img_id;
    }

    public String getImg_url() {
        return img_url;
    }
}
