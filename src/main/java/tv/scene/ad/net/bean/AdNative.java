/*
 * Groups the parts of a native ad as separate nullable fields with no logic. Images come as a
 * list, while the thumbnail and the video are single objects.
 */
package tv.scene.ad.net.bean;

import java.util.List;

import androidx.annotation.Keep;

/**
 * Parts of a native ad: title, description, images, thumbnail and video.
 */
@Keep
public class AdNative {
    private String title;
    private String description;
    /**
     * Null when not sent, so a reader must check it before indexing into it.
     */
    private List<NativeImage> image;
    private NativeThumbnail thumbnail;
    private NativeVideo video;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<NativeImage> getImage() {
        return image;
    }

    public void setImage(List<NativeImage> image) {
        this.image = image;
    }

    public NativeThumbnail getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(NativeThumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    public NativeVideo getVideo() {
        return video;
    }

    public void setVideo(NativeVideo video) {
        this.video = video;
    }
}
