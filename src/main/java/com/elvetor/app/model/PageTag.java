package com.elvetor.app.model;

/** A static page: title and HTML contents. */
public class PageTag {
    public String title;
    public String contents;
}
