// Stand-in for the YouTube Android Player API's YouTubePlayer (a player, not rebuilt here): plays
// nothing, and remembers the playlist and index it was told to load and whether it is paused.
package com.google.android.youtube.player;

public class YouTubePlayer {
    public String playlistId;
    public int startIndex;
    public boolean paused;

    /**
     * Plays nothing and ignores timeMillis, unlike the real player.
     */
    public void loadPlaylist(String playlistId, int startIndex, int timeMillis) {
        this.playlistId = playlistId;
        this.startIndex = startIndex;
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }
}
