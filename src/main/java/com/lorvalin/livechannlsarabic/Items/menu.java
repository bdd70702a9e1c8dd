/*
 * Holds a menu entry's title, icon and link as three strings, each returned exactly as the
 * constructor or its setter stored it.
 */
package com.lorvalin.livechannlsarabic.Items;

public class menu {

    private String Title,Icon,Link;

    /**
     * Leaves title, icon and link null until set.
     */
    public menu(){}

    public menu(String title, String icon, String link) {
        this.Title = title;
        this.Icon = icon;
        this.Link=link;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        this.Icon = icon;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }
}
