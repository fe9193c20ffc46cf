/*
 * Receives one parsed JSON response; SongListActivity passes each one to a GetDataAsyncTask.
 */
package safar.com.ud.mobileapp.safar;

import org.json.JSONObject;

public interface VolleyCallback{
    void onSuccess(JSONObject result);
}
