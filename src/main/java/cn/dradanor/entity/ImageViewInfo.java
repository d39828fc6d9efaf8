package cn.dradanor.entity;

/**
 * A picture shown in the photo grid: its file path or address, and a video address when the item
 * is a video (null for a picture).
 */
public class ImageViewInfo {
    private String url;
    /**
     * Only url is set by the constructor, and nothing in this class sets videoUrl.
     */
    private String videoUrl;

    public ImageViewInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
