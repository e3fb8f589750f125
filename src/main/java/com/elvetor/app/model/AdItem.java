package com.elvetor.app.model;

/** A sponsored ad: id, title, image name and the link it opens (relative to the base URL). */
public class AdItem {
    /**
     * Plain holder with no setters; callers assign these fields directly.
     */
    public String id;
    public String title;
    public String image;
    public String url;
}
