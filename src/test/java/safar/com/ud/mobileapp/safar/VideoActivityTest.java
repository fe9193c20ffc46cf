/*
 * Checks the full-screen player screen. Tapping a song row should start VideoActivity with that
 * row's playlist and index, which it loads into the player. A recoverable initialisation failure
 * should show a dialog and, once that returns, initialise a new player at the same index. An
 * unrecoverable failure should show a toast, and pausing the activity should pause the player.
 * Every player here is the stub YouTubePlayer, which only records what it was told.
 */
package safar.com.ud.mobileapp.safar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.WindowManager;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    @Test
    public void tappingASongPlaysItsPlaylistFromThatSong() throws Exception {
        StandIn.startServer();
        SongListActivity songs = SongListActivityTest.open("2017", "PLsafar2017");
        // Row 1 is the second song, so the expected start index below is 1.
        songs.listView.getChildAt(1).performClick();
        Intent intent = shadowOf(songs).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());

        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // Window flags are a bit mask, so FLAG_FULLSCREEN is tested with & rather than by
        // equality.
        assertTrue((video.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals("PLsafar2017", video._player.playlistId);
        assertEquals(1, video._player.startIndex);
    }

    @Test
    public void failedInitialisationShowsDialogOrToastAndPauseStopsThePlayer() {
        // Built directly from extras without the server; the video_index of 2 should become the
        // player's start index.
        Intent intent = new Intent().putExtra("playlist_Id", "PLsafar2015").putExtra("video_index", 2);
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        VideoActivity video = controller.get();
        // Kept so the retry below can be proved by identity to have made a new player.
        YouTubePlayer first = video._player;

        // SERVICE_MISSING is the recoverable case in the stub enum, so a dialog is expected rather
        // than a toast.
        video.onInitializationFailure(null, YouTubeInitializationResult.SERVICE_MISSING);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // RESULT_OK for request code 1 should trigger a new initialisation; the stub view's
        // initialize always succeeds with a fresh player.
        video.onActivityResult(1, Activity.RESULT_OK, null);
        assertNotSame(first, video._player);
        assertEquals(2, video._player.startIndex);

        video.onInitializationFailure(null, YouTubeInitializationResult.NETWORK_ERROR);
        assertEquals("There was an error initializing the YouTube player (NETWORK_ERROR)", ShadowToast.getTextOfLatestToast());

        assertFalse(video._player.paused);
        // Pausing through the controller runs the activity's onPause, which is expected to pause
        // the player.
        controller.pause();
        assertTrue(video._player.paused);
    }
}
