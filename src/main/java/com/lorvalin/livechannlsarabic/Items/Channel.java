/*
 * Holds one channel's ID, title and image string; each getter returns exactly what its setter or
 * the three-argument constructor last stored, with no checks or conversion.
 */
package com.lorvalin.livechannlsarabic.Items;

public class Channel {

    private String ChannelId;
    private String Title;
    private String Image;

    /**
     * Leaves all three fields null until the setters fill them.
     */
    public Channel() {
    }

    public Channel(String channelId, String title, String image) {
        ChannelId = channelId;
        Title = title;
        Image = image;
    }

    public String getChannelId() {
        return ChannelId;
    }

    public void setChannelId(String channelId) {
        ChannelId = channelId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }
}
