package com.elvetor.app.model;

/** A review of a file: the reviewer's names and profile image, text, rating and date. */
public class ReviewItem {
    public String firstName;
    public String lastName;
    public String profileImage;
    public String description;
    /**
     * rating is text and must be parsed before it is used as a number.
     */
    public String rating;
    public String createdAt;
}
