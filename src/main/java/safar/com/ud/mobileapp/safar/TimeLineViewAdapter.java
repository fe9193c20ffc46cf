/*
 * Binds a list of playlists to timeline cells in a RecyclerView. Cells alternate between an
 * image-above and an image-below layout by position parity, and each takes one of five colours in
 * rotation. Tapping either the image or the name opens SongListActivity for that playlist. No
 * calling_activity extra is sent, so SongListActivity titles its screen from the year extra, which
 * here carries the playlist name.
 */
package safar.com.ud.mobileapp.safar;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

class TimeLineViewAdapter extends RecyclerView.Adapter<TimeLineViewAdapter.MyViewHolder> {
    /**
     * The caller's own list, read on every bind and on every count. Its size bounds the positions
     * passed to onBindViewHolder.
     */
    private ArrayList<YoutubePlaylistDTO> lstPlaylist;
    private Context ctx;

    TimeLineViewAdapter(ArrayList<YoutubePlaylistDTO> playlists,Context context) {
        ctx=context;
        lstPlaylist = playlists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_timeline_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Odd positions put the thumbnail below and the name above, and even positions do the
        // reverse. For position 3, 3 % 2 is 1, so llBelowImage and llAboveText show. Only the
        // visible text view gets the name; the hidden one may still hold text from a recycled row,
        // but it is INVISIBLE.
        final YoutubePlaylistDTO playlist = lstPlaylist.get(position);
        if (position % 2 > 0) {
            holder.llAboveImage.setVisibility(View.INVISIBLE);
            holder.llBelowImage.setVisibility(View.VISIBLE);
            holder.llBelowtext.setVisibility(View.INVISIBLE);
            holder.llAboveText.setVisibility(View.VISIBLE);
            holder.tvYearAbove.setText(playlist.get_playlistName());
            holder.ivMenuImageBelow.setImageBitmap(playlist.get_thumbnail());
        } else {
            holder.llAboveImage.setVisibility(View.VISIBLE);
            holder.llBelowImage.setVisibility(View.INVISIBLE);
            holder.llBelowtext.setVisibility(View.VISIBLE);
            holder.llAboveText.setVisibility(View.INVISIBLE);
            holder.tvYearBelow.setText(playlist.get_playlistName());
            holder.ivMenuImageAbove.setImageBitmap(playlist.get_thumbnail());
        }
        // Colours cycle with period five. Position 7 gives 7 % 5 = 2, which is mustard. Positions
        // are never negative, so exactly one branch applies. Both text views get the colour, so
        // whichever one is visible matches the central bar.
        int mod = position % 5;
        if (mod == 0) {
            holder.centralView.setBackgroundColor(ContextCompat.getColor(ctx, R.color.timelineOrange));
            holder.tvYearBelow.setTextColor(ContextCompat.getColor(ctx, R.color.timelineOrange));
            holder.tvYearAbove.setTextColor(ContextCompat.getColor(ctx, R.color.timelineOrange));
        } else if (mod == 1) {
            holder.centralView.setBackgroundColor(ContextCompat.getColor(ctx, R.color.timelineLichen));
            holder.tvYearBelow.setTextColor(ContextCompat.getColor(ctx, R.color.timelineLichen));
            holder.tvYearAbove.setTextColor(ContextCompat.getColor(ctx, R.color.timelineLichen));
        } else if (mod == 2) {
            holder.centralView.setBackgroundColor(ContextCompat.getColor(ctx, R.color.timelineMustard));
            holder.tvYearBelow.setTextColor(ContextCompat.getColor(ctx, R.color.timelineMustard));
            holder.tvYearAbove.setTextColor(ContextCompat.getColor(ctx, R.color.timelineMustard));
        } else if (mod == 3) {
            holder.centralView.setBackgroundColor(ContextCompat.getColor(ctx, R.color.timelineBlue));
            holder.tvYearBelow.setTextColor(ContextCompat.getColor(ctx, R.color.timelineBlue));
            holder.tvYearAbove.setTextColor(ContextCompat.getColor(ctx, R.color.timelineBlue));
        } else if (mod == 4) {
            holder.centralView.setBackgroundColor(ContextCompat.getColor(ctx, R.color.timelineGray));
            holder.tvYearBelow.setTextColor(ContextCompat.getColor(ctx, R.color.timelineGray));
            holder.tvYearAbove.setTextColor(ContextCompat.getColor(ctx, R.color.timelineGray));
        }

        // Listeners are rebuilt on every bind, so a recycled holder opens the playlist now bound
        // to it, not the one it showed before.
        holder.ivMenuImageAbove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // All four handlers send the same extras. The playlist name goes both as year,
                // which SongListActivity uses for its title, and as playlist_Name.
                Intent sendIntent = new Intent(ctx, SongListActivity.class);
                sendIntent.setType("text/plain");
                sendIntent.putExtra("year",playlist.get_playlistName());
                sendIntent.putExtra("playlist_Id", playlist.get_playListId());
                sendIntent.putExtra("playlist_Name", playlist.get_playlistName());
                ctx.startActivity(sendIntent);
            }
        });

        holder.ivMenuImageBelow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sendIntent = new Intent(ctx, SongListActivity.class);
                sendIntent.setType("text/plain");
                sendIntent.putExtra("year",playlist.get_playlistName());
                sendIntent.putExtra("playlist_Id", playlist.get_playListId());
                sendIntent.putExtra("playlist_Name", playlist.get_playlistName());
                ctx.startActivity(sendIntent);
            }
        });
        holder.tvYearAbove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sendIntent = new Intent(ctx, SongListActivity.class);
                sendIntent.setType("text/plain");
                sendIntent.putExtra("year",playlist.get_playlistName());
                sendIntent.putExtra("playlist_Id", playlist.get_playListId());
                sendIntent.putExtra("playlist_Name", playlist.get_playlistName());
                ctx.startActivity(sendIntent);
            }
        });

        holder.tvYearBelow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sendIntent = new Intent(ctx, SongListActivity.class);
                sendIntent.setType("text/plain");
                sendIntent.putExtra("year",playlist.get_playlistName());
                sendIntent.putExtra("playlist_Id", playlist.get_playListId());
                sendIntent.putExtra("playlist_Name", playlist.get_playlistName());
                ctx.startActivity(sendIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lstPlaylist.size();
    }


    /**
     * Holds the views of one cell, looked up once when the cell is inflated and reused across
     * binds.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvYearAbove;
        TextView tvYearBelow;
        ImageView ivMenuImageAbove, ivMenuImageBelow, topCentralRectangle, bottomCentralRectangle;
        LinearLayout llAboveImage, llBelowImage, llAboveText, llBelowtext;
        RelativeLayout centralView;

        MyViewHolder(View view) {
            super(view);

            tvYearAbove = view.findViewById(R.id.yearAbove);
            tvYearBelow = view.findViewById(R.id.yearBelow);
            ivMenuImageAbove = view.findViewById(R.id.list_image);
            ivMenuImageBelow = view.findViewById(R.id.list_image_below);
            llAboveImage = view.findViewById(R.id.lvAboveImage);
            llAboveText = view.findViewById(R.id.lvAboveText);
            llBelowImage = view.findViewById(R.id.lvBelowImage);
            llBelowtext = view.findViewById(R.id.lvBelowText);
            centralView = view.findViewById(R.id.centralView);
        }
    }
}
