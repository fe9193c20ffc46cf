/*
 * Plays a YouTube playlist full screen. onCreate initializes the player view. On success, the
 * playlist named by the playlist_Id extra starts at the video_index position. On a failure the
 * user can fix, a recovery dialog is shown, and initialization is retried when it returns. The
 * player is paused whenever the activity pauses.
 */
package safar.com.ud.mobileapp.safar;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class VideoActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Ties the recovery dialog started in onInitializationFailure to the retry in
     * onActivityResult.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;

    YouTubePlayer _player;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, and it throws
        // otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video);
        YouTubePlayerView youTubeView = findViewById(R.id.youtube_view);
        youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            String errorMessage =
                    String.format(getString(R.string.error_player), errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        this._player=player;
        // When the player restores its own state, loading again would restart the playlist, so it
        // loads only on a fresh start. The last argument is the start time in milliseconds.
        if (!wasRestored) {
            Intent intent = getIntent();
            player.loadPlaylist(
                    intent.getStringExtra("playlist_Id"),
                    intent.getIntExtra("video_index", 0),
                    0
            );
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Retries for any result code, whether or not the user completed the recovery.
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retry initialization after a recovery action
            getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Null until initialization succeeds.
        if(_player!=null)
        _player.pause();
    }

    /**
     * YouTubePlayerView implements Provider, so the view itself is returned.
     */
    private YouTubePlayer.Provider getYouTubePlayerProvider() {
        return findViewById(R.id.youtube_view);
    }
}
