package safar.com.ud.mobileapp.safar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command, not a test: Robolectric hosts the app, which starts at its launcher;
 * once the timeline has loaded, this prints the years shown and saves the screen as target/timeline.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimelineExample {
    @Test
    public void start() throws Exception {
        StandIn.startServer();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for any item, not a fixed count, and prints whatever has loaded by then.
        StandIn.idleUntil(() -> activity.recyclerView.getChildCount() > 0);
        // playlists is filled before the RecyclerView lays out its children, so every loaded year
        // is printed.
        for (YoutubePlaylistDTO playlist : activity.playlists) {
            System.out.println("Year shown: " + playlist.get_playlistName());
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode is what makes this draw real pixels into the bitmap.
        screen.draw(new Canvas(picture));
        // target must already exist, or FileOutputStream throws FileNotFoundException.
        try (FileOutputStream png = new FileOutputStream("target/timeline.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
