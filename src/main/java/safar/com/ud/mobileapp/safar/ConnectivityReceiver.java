/*
 * Turns each connectivity broadcast into a single connected-or-not call on one static listener.
 * AppController.setConnectivityListener sets that listener by assigning the field, so setting a
 * new listener replaces the old one. A broadcast that arrives while no listener is set is dropped.
 */
package safar.com.ud.mobileapp.safar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the registered listener, on every connectivity change, whether the active network is
 * connected.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Package-private and static so that AppController can assign it directly; only one listener
     * is held at a time.
     */
    static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network counts as disconnected, and so does a network that exists but is
        // not connected.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected);
        }
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
