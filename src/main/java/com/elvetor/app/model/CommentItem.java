package com.elvetor.app.model;

/** A comment on a blog post: author name, text and date. */
public class CommentItem {
    /**
     * createdAt is shown as it is; comment rows do not format it.
     */
    public String authorName;
    public String comment;
    public String createdAt;
}
