package safar.com.ud.mobileapp.safar;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * Calls the YouTube Data API through the app's Volley queue.
 */
class YoutubeUtility {

    /**
     * GETs url and hands the JSON answer to callback; a failure is logged and never reaches it.
     */
    static void getJsonResponse(final VolleyCallback callback, String url) {
        // The cast picks the JSONObject-body constructor over the String overload. With GET there
        // is no body.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Volley calls this on the main thread.
                        callback.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("YoutubeUtility", "Request failed: " + error);
                    }
                });
        // Needs AppController.onCreate to have run first, or getInstance is null here.
        AppController.getInstance().getRequestQueue().add(request);
    }
}
