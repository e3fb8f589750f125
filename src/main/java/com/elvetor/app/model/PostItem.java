package com.elvetor.app.model;

/** A blog post in a list: id, title, image name, category title, creation date and views. */
public class PostItem {
    public String id;
    public String title;
    public String image;
    public String categoryTitle;
    public String createdAt;
    /**
     * views is held as text; parse it before any arithmetic or numeric sort.
     */
    public String views;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setViews(String views) {
        this.views = views;
    }
}
