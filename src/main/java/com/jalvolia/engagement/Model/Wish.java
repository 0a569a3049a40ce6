package com.jalvolia.engagement.Model;

/**
 * One guest wish as the server lists it: id, sender name, message and date.
 */
public class Wish {
    private String w_id, w_name, w_desc, w_date;

    public void setW_id(String w_id) {
        this.w_id = w_id;
    }

    public String getW_name() {
        return w_name;
    }

    public void setW_name(String w_name) {
        this.w_name = w_name;
    }

    public String getW_desc() {
        return w_desc;
    }

    public void setW_desc(String w_desc) {
        this.w_desc = w_desc;
    }

    public String getW_date() {
        return w_date;
    }

    public void setW_date(String w_date) {
        this.w_date = w_date;
    }
}
