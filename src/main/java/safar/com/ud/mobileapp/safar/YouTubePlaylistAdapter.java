/*
 * Binds playlist videos to list_row views for SongListActivity's ListView and opens VideoActivity
 * when a row is tapped. The list it wraps is the same one SongListActivity appends pages to, so
 * new items show up once the activity rebinds or notifies the adapter.
 */
package safar.com.ud.mobileapp.safar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

class YouTubePlaylistAdapter extends BaseAdapter {

    /**
     * Shared with SongListActivity, so the count and the rows read it as it stands at that moment.
     */
    private ArrayList<YoutubePlaylistItemDTO> data;
    private LayoutInflater inflater=null;
    private Activity parentActivity;
    YouTubePlaylistAdapter(Activity activity, ArrayList<YoutubePlaylistItemDTO> list) {
        data=list;
        parentActivity=activity;
        inflater = (LayoutInflater) parentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the item at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        // The item's _videoId, which is 0 for items built with the no-argument constructor.
        return data.get(i).get_videoId();
    }
    @Override
    public View getView(final int position, View vi, ViewGroup parent) {
        View view=vi;
        ViewHolder holder;

        // A row is inflated only when no recycled view is passed in. The holder stored in the tag
        // spares repeated findViewById calls.
        if(vi==null) {
            holder = new ViewHolder();

            view = inflater.inflate(R.layout.list_row, parent,false);
            holder.tvMenuName = view.findViewById(R.id.menuName);
            holder.tvMenuDescription = view.findViewById(R.id.menuDescription);
            holder.ivMenuImage = view.findViewById(R.id.list_image);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }
        final YoutubePlaylistItemDTO playlistItem=data.get(position);

        holder.tvMenuName.setText(playlistItem.get_videoName());
        holder.tvMenuDescription.setText(playlistItem.get_videoDescription());
        holder.ivMenuImage.setImageBitmap(playlistItem.get_thumbnail());

        // The host must be a SongListActivity for the cast to succeed. video_index is the row
        // position, and VideoActivity uses it as the starting index in the playlist.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vi) {
                Intent sendIntent = new Intent(parentActivity, VideoActivity.class);
                sendIntent.setType("text/plain");
                sendIntent.putExtra("video_Id", playlistItem.get_videoURL());
                sendIntent.putExtra("playlist_Id", ((SongListActivity)parentActivity).getPlaylistId());
                sendIntent.putExtra("video_index", position);
                parentActivity.startActivity(sendIntent);

            }
        });
        return view;
    }

    private class ViewHolder {
        TextView tvMenuName;
        TextView tvMenuDescription;
        ImageView ivMenuImage;
    }
}
