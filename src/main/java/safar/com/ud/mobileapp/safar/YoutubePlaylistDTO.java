/*
 * Plain holder for one playlist: its name, description, id and thumbnail. TimeLineViewAdapter
 * reads the name, id and thumbnail to draw a timeline cell and to open its song list.
 */
package safar.com.ud.mobileapp.safar;

import android.graphics.Bitmap;

/**
 * Playlist entry for the timeline; _thumbnail holds the decoded thumbnail image.
 */
class YoutubePlaylistDTO {

    private String _playlistName;
    private String _playListDescription;
    private Bitmap _thumbnail;
    /**
     * Sent as the playlist_Id extra, which SongListActivity puts in its request URL.
     */
    private String _playListId;

    public String get_playlistName() {
        return _playlistName;
    }

    public void set_playlistName(String playlistName) {
        this._playlistName = playlistName;
    }

    public String get_playListDescription() {
        return _playListDescription;
    }

    public void set_playListDescription(String playListDescription) {
        this._playListDescription = playListDescription;
    }

    public String get_playListId() {
        return _playListId;
    }

    public void set_playListId(String playlistId) {
        this._playListId = playlistId;
    }
    Bitmap get_thumbnail() {
        return _thumbnail;
    }

    void set_thumbnail(Bitmap thumbnail) {
        this._thumbnail = thumbnail;
    }
}
