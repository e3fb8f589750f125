package com.elvetor.app.model;

/** A category: id, its parent's id, its type id, title and image name. */
public class CategoryItem {
    public String id;
    public String parentId;
    public String typeId;
    public String title;
    public String image;

    /**
     * The setters and the public fields write the same values, and onResponse assigns the fields
     * directly.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
