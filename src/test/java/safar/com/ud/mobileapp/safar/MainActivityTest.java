/*
 * Opens the launcher against the local API server and checks each of the timeline's three year
 * items: its text, image, visible and hidden halves, and colours. It then taps one item and checks
 * that SongListActivity is started with that item's year, playlist id and name as extras.
 */
package safar.com.ud.mobileapp.safar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void showsEachYearOfTheChannelAndOpensItsSongs() throws Exception {
        StandIn.startServer();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three laid-out children mean the background parse and thumbnail downloads have finished
        // and the adapter has been notified.
        StandIn.idleUntil(() -> activity.recyclerView.getChildCount() == 3);

        String[] years = {"2015", "2016", "2017"};
        // Each year has its own colour, which must appear both as the central bar's background and
        // as the year text colour.
        int[] colours = {R.color.timelineOrange, R.color.timelineLichen, R.color.timelineMustard};
        for (int i = 0; i < years.length; i++) {
            View item = activity.recyclerView.getChildAt(i);
            // Items alternate sides: even positions (2015, 2017) show the image above and the year
            // below, and the odd position (2016) the reverse. For i = 1, imageAbove is false, so
            // the year is read from yearAbove, the image from list_image_below, and lvBelowImage
            // must be visible.
            boolean imageAbove = i % 2 == 0;
            TextView year = item.findViewById(imageAbove ? R.id.yearBelow : R.id.yearAbove);
            ImageView image = item.findViewById(imageAbove ? R.id.list_image : R.id.list_image_below);
            assertEquals(years[i], year.getText().toString());
            assertNotNull(image.getDrawable());
            assertEquals(View.VISIBLE, item.findViewById(imageAbove ? R.id.lvAboveImage : R.id.lvBelowImage).getVisibility());
            assertEquals(View.INVISIBLE, item.findViewById(imageAbove ? R.id.lvAboveText : R.id.lvBelowText).getVisibility());
            int colour = ContextCompat.getColor(activity, colours[i]);
            assertEquals(colour, ((ColorDrawable) item.findViewById(R.id.centralView).getBackground()).getColor());
            assertEquals(colour, year.getCurrentTextColor());
        }

        // Child 1 is 2016, an odd item, so its image is the lower one, list_image_below.
        activity.recyclerView.getChildAt(1).findViewById(R.id.list_image_below).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SongListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2016", opened.getStringExtra("year"));
        assertEquals("PLsafar2016", opened.getStringExtra("playlist_Id"));
        assertEquals("2016", opened.getStringExtra("playlist_Name"));
    }
}
