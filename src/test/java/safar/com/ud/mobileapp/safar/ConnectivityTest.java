/*
 * Checks how an open song list reacts to losing and regaining the connection. With no active
 * network, a broadcast should bring up a red snackbar with the offline message. With a connected
 * Wi-Fi network, a second broadcast should hide the snackbar and load the list again, which shows
 * as a new adapter holding four rows.
 */
package safar.com.ud.mobileapp.safar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest {
    @Test
    public void losingTheConnectionShowsARedSnackbarAndItsReturnReloadsTheList() throws Exception {
        StandIn.startServer();
        final SongListActivity activity = SongListActivityTest.open("2015", "PLsafar2015");
        // Kept so the reload can be detected by identity: a different adapter object means the
        // list was fetched again.
        final ListAdapter loaded = activity.listView.getAdapter();
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network is exactly what ConnectivityReceiver reports as disconnected.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The broadcast is delivered through the main looper, so the snackbar can only appear once
        // the wait below idles it.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        StandIn.idleUntil(() -> activity.snackbar != null && activity.snackbar.isShown());
        TextView text = activity.snackbar.getView().findViewById(R.id.snackbar_text);
        assertEquals("Cannot connect to Internet...Please check your connection!", text.getText().toString());
        assertEquals(Color.RED, text.getCurrentTextColor());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Both conditions are needed, because the snackbar hiding alone does not prove that the
        // list was reloaded.
        StandIn.idleUntil(() -> !activity.snackbar.isShown() && activity.listView.getAdapter() != loaded);
        assertEquals(4, activity.listView.getCount());
    }
}
