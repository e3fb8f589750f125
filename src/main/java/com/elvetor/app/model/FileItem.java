package com.elvetor.app.model;

/** A file (app or game) in a list: id, title, image name and power ribbon status ("0" to "4"). */
public class FileItem {
    public String id;
    public String title;
    public String image;
    /**
     * This is a string, not an int, so ribbon checks must compare text such as "0".
     */
    public String powerRibbon;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPowerRibbon(String powerRibbon) {
        this.powerRibbon = powerRibbon;
    }
}
