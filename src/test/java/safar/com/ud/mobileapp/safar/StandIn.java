package safar.com.ud.mobileapp.safar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.BindException;
import java.net.URL;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import youtube.YoutubeDataApiServer;

/** Starts the stand-in YouTube Data API server at the app's own baseURL, and waits on the main looper. */
class StandIn {
    private static boolean started;

    static void startServer() throws Exception {
        if (started) return;
        // The port comes from the app's own baseURL so its requests reach this server. baseURL
        // must name a port, since getPort gives -1 otherwise.
        URL base = new URL(RuntimeEnvironment.getApplication().getString(R.string.baseURL));
        try {
            YoutubeDataApiServer.start(base.getPort(), Paths.get("stubs/server/data.txt"));
        } catch (BindException alreadyRunning) {
            // started by an earlier sandbox of this run
        }
        started = true;
    }

    /** Runs the main looper, its clock moving on, until done holds; fails after 20 s. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 20000 ms is the 20 s limit.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idleFor moves the looper clock on so that delayed posts run. The sleep gives the
            // Volley and AsyncTask threads time to work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
