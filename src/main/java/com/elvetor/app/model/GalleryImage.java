package com.elvetor.app.model;

/** One image of a file's gallery: id and image name. */
public class GalleryImage {
    public String id;
    public String image;
}
