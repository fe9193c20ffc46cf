/*
 * Shows the videos of one YouTube playlist as a scrolling list and pages in more as the user
 * flings to the end. onCreate reads the intent extras, starts an interstitial ad and requests the
 * first page. Each playlistItems response goes through GetDataAsyncTask, which parses the items
 * and downloads thumbnails off the UI thread, then appends them to playListYoutube and rebinds
 * listView. Each parse writes nextPageToken, and the next-page URL carries it, so a page request
 * only makes sense after a first page has been parsed. A regained connection starts again from the
 * first page with a fresh list.
 */
package safar.com.ud.mobileapp.safar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SongListActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Position of the first item of the latest page. onPostExecute sets it before the append and
     * scrolls to it.
     */
    int selected_Index = 0;
    Context ctx;
    ListView listView;
    ProgressDialog pDialog;
    ArrayList<YoutubePlaylistItemDTO> playListYoutube;
    String nextPageToken;
    /**
     * A forward fling sets it, and reaching the end clears it, so each fling past the end asks for
     * at most one page.
     */
    boolean userScrolled = false;
    Snackbar snackbar;
    String playlistId;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_list);
        ctx = this;
        listView = findViewById(R.id.list);
        Intent intent = getIntent();
        String callingActivity = intent.getStringExtra("calling_activity");
        // Any caller other than DiscoverMore gets the year title, including one that sends no
        // calling_activity at all, such as TimeLineViewAdapter.
        if (callingActivity != null) {
            if (callingActivity.equalsIgnoreCase("DiscoverMore")) {
                playlistId = intent.getStringExtra("playlist_Id");
                setTitle("Safar - " + intent.getStringExtra("playlist_Name") + " songs");
            } else {
                setTitle("Safar - Bollywood Songs of " + intent.getStringExtra("year"));
            }
        } else {
            setTitle("Safar - Bollywood Songs of " + intent.getStringExtra("year"));
        }
        // Runs on every path, so playlistId is set even when the caller is not "DiscoverMore"; a
        // null extra ends up as the text "null" in the request URL.
        playlistId = intent.getStringExtra("playlist_Id");

        mInterstitialAd = new InterstitialAd(this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_Safar_id));

        AdRequest adRequestInterstetial = new AdRequest.Builder().build();

        // Load interstitial ads
        mInterstitialAd.loadAd(adRequestInterstetial);

        // The interstitial is shown the moment it finishes loading, whatever the list is doing at
        // that point.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });

        // The first page is requested before the scroll listener exists. Paging relies on the
        // nextPageToken that this page's parse sets.
        callYouTubeApi();
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int mLastFirstVisibleItem;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Direction is judged only on flings. A first visible position above the last
                // recorded one means forward, below means backward, and an equal one leaves the
                // flag as it was.
                if (i == SCROLL_STATE_FLING && absListView.getId() == listView.getId()) {
                    final int currentFirstVisibleItem = listView.getFirstVisiblePosition();
                    if (currentFirstVisibleItem > this.mLastFirstVisibleItem) {
                        userScrolled=true;
                    } else if (currentFirstVisibleItem < this.mLastFirstVisibleItem) {
                        userScrolled=false;
                    }
                    this.mLastFirstVisibleItem = currentFirstVisibleItem;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last row is visible after a forward fling. More rows are
                // requested only when the row count is a multiple of 50. With 50 rows, 50 % 50 ==
                // 0, so the next page is fetched; with 87 rows nothing is requested.
                if (userScrolled && (firstVisibleItem + visibleItemCount == totalItemCount)) {
                    userScrolled = false;
                    if (totalItemCount % 50 == 0)
                        addMoreItemsByCalingYoutubeAPI(totalItemCount);
                }
            }
        });
    }

    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Builds the next-page URL and hands the response to a new GetDataAsyncTask, which appends to
     * the current list.
     */
    private void addMoreItemsByCalingYoutubeAPI(int itemTotalCount){
        String playListURL= createURL("playlistId",playlistId,itemTotalCount);
        YoutubeUtility.getJsonResponse(new VolleyCallback(){
            @Override
            public void onSuccess(JSONObject result) {
                new GetDataAsyncTask(ctx).execute(result);
            }
        },playListURL);
    }

    @Override
    public void onResume() {
        super.onResume();

        // register connection status listener
        AppController.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping pDialog here lets the next onPreExecute build a fresh dialog, because it
        // creates one only when pDialog is null.
        if (pDialog != null) {
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            pDialog = null;
        }
    }

    /**
     * Query for the first page. part, maxResults and key come from string resources, with one
     * filter field appended.
     */
    private String createURL(String filterField,String filterValue)
    {
        return getResources().getString(R.string.baseURL)+getResources().getString(R.string.retrievePlayListItems)+
                "?part="+getResources().getString(R.string.part)+
                "&maxResults="+getResources().getString(R.string.maxResults)+
                "&"+filterField+"="+filterValue+
                "&key="+getResources().getString(R.string.apiKey);
    }

    /**
     * Same query plus pageToken. nextPageToken is read at call time, so it holds whatever the most
     * recent parse that found a token stored.
     */
    private String createURL(String filterField,String filterValue,int itemTotalCount)
    {
        return getResources().getString(R.string.baseURL)+getResources().getString(R.string.retrievePlayListItems)+
                "?part="+getResources().getString(R.string.part)+
                "&maxResults="+getResources().getString(R.string.maxResults)+
                "&"+filterField+"="+filterValue+
                "&key="+getResources().getString(R.string.apiKey)+
                "&pageToken="+nextPageToken;
    }

    private void callYouTubeApi() {
        // A new list, so a reload after reconnecting does not append to the old rows. Tasks
        // created earlier keep the list they captured.
        playListYoutube = new ArrayList<>();
        String playListURL=createURL("playlistId",playlistId);
        YoutubeUtility.getJsonResponse(new VolleyCallback(){
            @Override
            public void onSuccess(JSONObject result) {
                new GetDataAsyncTask(ctx).execute(result);
            }
        },playListURL);
    }

    /**
     * LENGTH_INDEFINITE keeps the message up until onNetworkConnectionChanged dismisses it on
     * reconnect.
     */
    private void showSnack(String message) {
        snackbar = Snackbar
                .make(listView, message, Snackbar.LENGTH_INDEFINITE);

        // Changing message text color
        View sbView = snackbar.getView();
        TextView textView =  sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.RED);
        snackbar.show();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if(isConnected){
            if (snackbar != null && snackbar.isShown()) {
                snackbar.dismiss();
            }
            // Skipped while finishing, so no dialog or request starts for an activity that is
            // closing.
            if (!isFinishing()) {
                callYouTubeApi();
            }
        }
        else{
            showSnack("Cannot connect to Internet...Please check your connection!");
        }
    }

    /**
     * YouTubePlaylistAdapter's click handler reads it to pass the playlist on to VideoActivity.
     */
    public String getPlaylistId(){
        return playlistId;
    }

    /**
     * Parses one playlistItems response, appends its items to playListYoutube on the UI thread and
     * rebinds the list.
     */
    public class GetDataAsyncTask extends AsyncTask<JSONObject, String, YouTubePlaylistAdapter> {
        /**
         * Used to build the ProgressDialog and cast to Activity for the adapter, so it must be an
         * Activity.
         */
        private final Context mActivity;
        // The list this page belongs to, taken on the UI thread, and the items read for it.
        private final ArrayList<YoutubePlaylistItemDTO> list = playListYoutube;
        private final ArrayList<YoutubePlaylistItemDTO> page = new ArrayList<>();

        GetDataAsyncTask(Context activity){
            mActivity=activity;
        }

        @Override
        protected void onPreExecute() {
            // One dialog at a time. When two page loads overlap, the second task reuses the dialog
            // already showing.
            if (pDialog == null) {
                pDialog = new ProgressDialog(mActivity);
                pDialog.setMessage("Loading...");
                pDialog.show();
            }
        }

        @Override
        protected YouTubePlaylistAdapter doInBackground(JSONObject... objects) {
            String videoId;
            URL thumbnail_d ;
            try {
                JSONObject rootObject = objects[0];
                // A missing items array lands in the outer catch and leaves page empty. The
                // adapter is still returned, and the list rebinds with no new rows.
                JSONArray rootArray = rootObject.getJSONArray("items");
                YoutubePlaylistItemDTO youtubePlaylist;
                // The token is read before the loop reuses rootObject for each item. When a
                // response has no token, the previous one stays.
                if(rootObject.has("nextPageToken"))
                    nextPageToken = rootObject.getString("nextPageToken");

                for (int i = 0; i < rootArray.length(); i++) {
                    // Each item has its own try, so an item with a missing field or a failed
                    // thumbnail download is skipped and the rest are kept.
                    try {
                        youtubePlaylist = new YoutubePlaylistItemDTO();
                        rootObject= rootArray.getJSONObject(i);

                        JSONObject snippet = rootObject.getJSONObject("snippet");
                        String videoName = snippet.getString("title");
                        youtubePlaylist.set_videoName(videoName);

                        JSONObject thumbnails = snippet.getJSONObject("thumbnails");
                        JSONObject medium = thumbnails.getJSONObject("medium");
                        String thumbnail_url=medium.getString("url");
                        thumbnail_d = new URL(thumbnail_url);
                        Bitmap decodedByte;
                        // Each thumbnail is fetched synchronously on this background thread, so a
                        // page of N items makes N downloads before anything is shown.
                        // try-with-resources closes every stream.
                        try (InputStream in = thumbnail_d.openConnection().getInputStream()) {
                            decodedByte = BitmapFactory.decodeStream(in);
                        }
                        youtubePlaylist.set_thumbnail(decodedByte);


                        JSONObject resourceId = snippet.getJSONObject("resourceId");
                        videoId=resourceId.getString("videoId");
                        youtubePlaylist.set_videoURL(videoId);

                        page.add(youtubePlaylist);
                    }
                    catch (Exception ex) {
                        ex.getMessage();
                    }
                }
            }
            catch (Exception ex) {
                ex.getMessage();
            }

            // The adapter wraps the shared list rather than page. The page's items become visible
            // only after onPostExecute appends them.
            return new YouTubePlaylistAdapter((Activity)mActivity,list);
        }

        @Override
        protected void onPostExecute(YouTubePlaylistAdapter adapter) {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            pDialog = null;

            // Example: 50 rows are shown and a 50-item page arrives. selected_Index becomes 50,
            // the list grows to 100, and the view scrolls to row 50, the first new one.
            selected_Index=list.size();
            list.addAll(page);
            listView.setAdapter(adapter);
            listView.setSelection(selected_Index);
            ((YouTubePlaylistAdapter)listView.getAdapter()).notifyDataSetChanged();

            // The banner ad is requested again after every page.
            AdView mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }
}
