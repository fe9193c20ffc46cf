/*
 * Plain holder for one video row. GetDataAsyncTask fills it through the setters, and
 * YouTubePlaylistAdapter reads it to draw and open the row.
 */
package safar.com.ud.mobileapp.safar;

import android.graphics.Bitmap;

/**
 * One video of a playlist. _thumbnail holds the decoded image, and _videoURL holds the video
 * id.
 */
class YoutubePlaylistItemDTO {

    /**
     * Set only by the five-argument constructor. YouTubePlaylistAdapter reports it as the item id.
     */
    private int _videoId;

    private String _videoName;
    /**
     * Also set only by that constructor, so rows parsed by GetDataAsyncTask have no description.
     */
    private String _videoDescription;
    private Bitmap _thumbnail;
    private String _videoURL;

    int get_videoId() {
        return _videoId;
    }

    String get_videoName() {
        return _videoName;
    }

    void set_videoName(String videoName) {
        this._videoName = videoName;
    }

    String get_videoDescription() {
        return _videoDescription;
    }

    Bitmap get_thumbnail() {
        return _thumbnail;
    }

    void set_thumbnail(Bitmap thumbnail) {
        this._thumbnail = thumbnail;
    }

    String get_videoURL() {
        return _videoURL;
    }

    void set_videoURL(String videoURL) {
        this._videoURL = videoURL;
    }

    YoutubePlaylistItemDTO() {

    }

    public YoutubePlaylistItemDTO(int videoId, String videoName, String videoDescription, Bitmap thumbnail, String videoURL) {
        this._videoId=videoId;
        this._videoName = videoName;
        this._videoDescription = videoDescription;
        this._thumbnail = thumbnail;
        this._videoURL = videoURL;
    }
}
