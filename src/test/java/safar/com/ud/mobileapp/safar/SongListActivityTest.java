/*
 * Checks the song list screen against the local API server: its title for a year and for a
 * Discover More launch, the first page of songs with thumbnails, the banner and interstitial ads,
 * and paging when the list is flung to its end. open builds the screen the way the timeline does,
 * and the other test classes reuse it, so they rely on it returning only after the first page is
 * shown.
 */
package safar.com.ud.mobileapp.safar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SongListActivityTest {
    @Before
    public void setUp() throws Exception {
        // StandIn guards the start with a static flag, so calling it before every test starts the
        // server at most once per run.
        StandIn.startServer();
    }

    /** Opens the song list as the timeline does, and waits for its first page. */
    static SongListActivity open(String year, String playlistId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SongListActivity.class);
        intent.putExtra("year", year);
        intent.putExtra("playlist_Id", playlistId);
        intent.putExtra("playlist_Name", year);
        final SongListActivity activity = Robolectric.buildActivity(SongListActivity.class, intent).setup().get();
        // Both checks are needed: the adapter is set before any rows are laid out, and callers
        // index children as soon as this returns.
        StandIn.idleUntil(() -> activity.listView.getAdapter() != null && activity.listView.getChildCount() > 0);
        return activity;
    }

    @Test
    public void showsTheFirstPageWithThumbnailsSkippingDeletedVideosAndShowsAds() throws Exception {
        SongListActivity activity = open("2015", "PLsafar2015");
        assertEquals("Safar - Bollywood Songs of 2015", activity.getTitle().toString());
        // The latest dialog is taken to be the loading dialog, which must already be dismissed
        // once the first page is shown.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());

        String[] names = {"Gerua", "Tum Saath Ho", "Deewani Mastani", "Moh Moh Ke Dhaage"};
        // The row count must equal exactly these four names, so any deleted video on the page must
        // not add a row.
        assertEquals(names.length, activity.listView.getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) activity.listView.getChildAt(i).findViewById(R.id.menuName)).getText());
            assertNotNull(((ImageView) activity.listView.getChildAt(i).findViewById(R.id.list_image)).getDrawable());
        }
        // The AdView stub shows "Ad" only after loadAd, so this proves the banner was requested.
        assertEquals("Ad", ((AdView) activity.findViewById(R.id.adView)).getText().toString());
        // The interstitial stub reports onAdLoaded through a message posted to the main looper, so
        // the looper must be idled before shown can become true.
        StandIn.idleUntil(() -> activity.mInterstitialAd.shown);
    }

    @Test
    public void discoverMoreTitlesTheListByPlaylistName() {
        // There is no year extra here; with calling_activity set to DiscoverMore, the title is
        // expected to come from the playlist name instead.
        Intent intent = new Intent().putExtra("calling_activity", "DiscoverMore")
                .putExtra("playlist_Id", "PLsafar2017").putExtra("playlist_Name", "Monsoon");
        SongListActivity activity = Robolectric.buildActivity(SongListActivity.class, intent).setup().get();
        assertEquals("Safar - Monsoon songs", activity.getTitle().toString());
    }

    @Test
    public void flingToTheEndOfAFullPageAppendsTheNextPageAndShowsItsFirstItem() throws Exception {
        SongListActivity activity = open("2016", "PLsafar2016");
        // 50 rows make a full page, since the server never returns more than 50 per request, so a
        // next page should exist.
        assertEquals(50, activity.listView.getCount());
        List<Runnable> background = new ArrayList<>();
        // AsyncTask background work is captured in this list instead of being run, so the test
        // decides when the next page is read.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        activity.listView.setSelection(40);
        StandIn.idleUntil(() -> activity.listView.getFirstVisiblePosition() == 40);
        // Flinging from position 40 carries the list to its end, which should start loading the
        // next page.
        activity.listView.fling(8000);
        StandIn.idleUntil(() -> !background.isEmpty());
        // Running the captured task reads the page on the test thread; the result reaches the list
        // only after the main looper is idled below.
        background.get(0).run();
        // The page is read off the UI thread; the bound list changes only when the list view is told.
        assertEquals(50, activity.listView.getAdapter().getCount());
        // 60 rows are the 50 of the first page plus a second page of 10.
        StandIn.idleUntil(() -> activity.listView.getCount() == 60);
        // The list should jump to the first new row, index 50, which holds song 51.
        StandIn.idleUntil(() -> activity.listView.getFirstVisiblePosition() == 50);
        TextView first = activity.listView.getChildAt(0).findViewById(R.id.menuName);
        assertEquals("Song 51 of 2016", first.getText());
        // Appending must keep the earlier items, so song 1 is still at index 0 of the activity's
        // own list.
        assertEquals("Song 1 of 2016", activity.playListYoutube.get(0).get_videoName());
    }
}
