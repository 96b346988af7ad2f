package com.umeng.socialize.media;

// Stand-in for UMeng Share (com.umeng.umsdk:share-core 7.x): com.umeng.socialize.media.UMWeb: a web page card (link, title, description, thumb).

public class UMWeb {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Stored only and never shared here; UMeng shows it on the link card.
     */
    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String toUrl() {
        return url;
    }
}
