package safar.com.ud.mobileapp.safar;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application: holds the Volley request queue and hands the connectivity listener to the
 * ConnectivityReceiver, which it registers for every connectivity change while the app runs.
 */
public class AppController extends Application {
    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the receiver is registered; getInstance returns null until this has run.
        mInstance = this;
        // Registered in code because since Android 7 this broadcast no longer reaches receivers
        // declared in the manifest. It stays registered while the process lives.
        registerReceiver(new ConnectivityReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Created on first use and then reused. The application context keeps the queue from
            // holding any activity.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * Only one listener is held, and a later call replaces the earlier one.
     */
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }
}
