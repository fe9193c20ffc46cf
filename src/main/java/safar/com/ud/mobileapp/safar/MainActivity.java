/*
 * Builds the launcher's horizontal timeline over a list that starts empty, then asks the API for
 * the channel's playlists through YoutubeUtility. The JSON answer goes to GetPlaylistsAsyncTask,
 * which parses it and downloads thumbnails off the UI thread. It then appends the results to that
 * same list on the UI thread and notifies the adapter. The adapter is given the list object
 * itself, so rows appear only when that object is changed in place and the adapter is told.
 */
package safar.com.ud.mobileapp.safar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The launcher: a horizontal timeline of the channel's playlists, one per year.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Shared with the adapter by reference, so it must be changed in place rather than reassigned,
     * or the adapter keeps showing the old list.
     */
    ArrayList<YoutubePlaylistDTO> playlists = new ArrayList<>();
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = findViewById(R.id.timeline);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new TimeLineViewAdapter(playlists, this));

        // Resource values are joined into the query without URL encoding, so they must already be
        // URL-safe.
        String playListsURL = getString(R.string.baseURL) + getString(R.string.retrievePlayLists) +
                "?part=" + getString(R.string.part) +
                "&maxResults=" + getString(R.string.maxResults) +
                "&channelId=" + getString(R.string.channelId) +
                "&key=" + getString(R.string.apiKey);
        // The callback runs only when the request succeeds; on failure YoutubeUtility just logs,
        // so the timeline stays empty and nothing retries.
        YoutubeUtility.getJsonResponse(new VolleyCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                new GetPlaylistsAsyncTask().execute(result);
            }
        }, playListsURL);
    }

    /**
     * Parses a playlists response and downloads each playlist's medium thumbnail.
     */
    class GetPlaylistsAsyncTask extends AsyncTask<JSONObject, String, ArrayList<YoutubePlaylistDTO>> {
        @Override
        protected ArrayList<YoutubePlaylistDTO> doInBackground(JSONObject... objects) {
            ArrayList<YoutubePlaylistDTO> result = new ArrayList<>();
            try {
                // Any missing key, bad URL or failed download jumps to the catch and ends the
                // loop; playlists parsed before the failure are still returned, and the rest are
                // lost.
                JSONArray items = objects[0].getJSONArray("items");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    JSONObject snippet = item.getJSONObject("snippet");
                    YoutubePlaylistDTO playlist = new YoutubePlaylistDTO();
                    playlist.set_playListId(item.getString("id"));
                    playlist.set_playlistName(snippet.getString("title"));
                    playlist.set_playListDescription(snippet.getString("description"));
                    URL thumbnail = new URL(snippet.getJSONObject("thumbnails").getJSONObject("medium").getString("url"));
                    Bitmap decodedByte;
                    // The thumbnail download is synchronous, which is why this work runs in
                    // doInBackground; try-with-resources closes the stream even if decoding
                    // throws.
                    try (InputStream in = thumbnail.openConnection().getInputStream()) {
                        // BitmapFactory.decodeStream gives null for data it cannot decode, so a
                        // playlist can be stored with a null thumbnail.
                        decodedByte = BitmapFactory.decodeStream(in);
                    }
                    playlist.set_thumbnail(decodedByte);
                    result.add(playlist);
                }
            } catch (Exception ex) {
                Log.e("MainActivity", "Cannot read the playlists", ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<YoutubePlaylistDTO> result) {
            // Runs on the UI thread, where RecyclerView needs its data changes to happen; addAll
            // appends, so rows already shown are kept.
            playlists.addAll(result);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
