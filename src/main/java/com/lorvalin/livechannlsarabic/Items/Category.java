/*
 * Holds a category's title and ID as two mutable strings, set through the two-argument constructor
 * or the setters and read back unchanged.
 */
package com.lorvalin.livechannlsarabic.Items;

public class Category {

    private String Title;
    private String ID;

    public Category() {
    }

    public Category(String title, String id) {
        this.Title = title;
        this.ID = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getID() {
        return ID;
    }

    public void setID(String id) {
        this.ID = id;
    }
}
