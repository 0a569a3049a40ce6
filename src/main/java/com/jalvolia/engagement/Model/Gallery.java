package com.jalvolia.engagement.Model;

/**
 * One photo category of the gallery: its name and the URL of its image.
 */
public class Gallery {
    private String gallerycatname;
    private String imageurl;

    public Gallery(String gallerycatname, String imageurl) {
        this.gallerycatname = gallerycatname;
        this.imageurl = imageurl;
    }

    public String getGallerycatname() {
        return gallerycatname;
    }

    public String getImageurl() {
        return imageurl;
    }
}
