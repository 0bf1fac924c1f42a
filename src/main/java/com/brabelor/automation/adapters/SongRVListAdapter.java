package com.brabelor.automation.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brabelor.automation.activities.BaseActivity;
import com.brabelor.automation.entities.classes.EntitySongList;
import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.helpers.db.DatabaseHelper_Favourites;
import com.brabelor.automation.listeners.ItemControlListener;
import com.brabelor.automation.utils.AppConstants;
import com.brabelor.automation.utils.Utilities;
import com.brabelor.automation.views.NativeAdvanceSingleList;
import com.brabelor.dm.DownloadManager;

import java.util.ArrayList;

/**
 * Binds one row per AudioCls in alAudio. Each row has song controls and an optional native ad
 * slot. Click actions go to itemControlListener, and download state comes from downloadManager.
 */
public class SongRVListAdapter extends RecyclerView.Adapter<SongRVListAdapter.ViewHolder> {
    EntitySongList songListEnt;
    // View object
    Context context;
    ArrayList<AudioCls> alAudio;

    // SpecialList ItemControl Listener
    ItemControlListener itemControlListener;

    // Downloads Management
    DownloadManager downloadManager;
    protected Utilities mUtilities;

    // DataBaseHelper class object
    DatabaseHelper_Favourites databaseHelper;

    // Caller tune variable
    public boolean CallerTune;

    /**
     * SongRVListAdapter Constructor
     */
    public SongRVListAdapter(Context mContext, EntitySongList songListEnt, ArrayList<AudioCls> alAudio,
                             DownloadManager dm, ItemControlListener itemControlListener, boolean callerTune) {
        this.context = mContext;
        this.songListEnt = songListEnt;
        this.alAudio = alAudio;
        // Downloads Management
        this.downloadManager = dm;
        // SpecialList ItemControl Listener
        this.itemControlListener = itemControlListener;
        mUtilities = new Utilities(mContext);

        // DataBase Helper class(for favourites) object
        databaseHelper = new DatabaseHelper_Favourites(context);

        // Caller tune variable
        this.CallerTune = callerTune;
        // Clears the shared static key list whenever a new adapter is built, so ad
        // bookkeeping starts fresh for this list.
        if (NativeAdvanceSingleList.alLoadedKeys != null)
            NativeAdvanceSingleList.alLoadedKeys.clear();
    }

    /**
     * Holds only the most recently created ad loader; earlier ones are not kept here.
     */
    NativeAdvanceSingleList nativeAdvanceAdView;

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        return alAudio != null ? alAudio.size() : 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The listener captures the bound position, so it must be set again on every bind to keep
        // clicks matched to the current row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemControlListener.onItemClick(v, position);
            }
        });
        // Update song controls (metadata, download progress, option buttons) for this list item
        updateSongControls(holder, position);
        // Sets AdMob native ads for List
        if (mUtilities.isOnline()) {
                // Ads are attempted only when the device is online and list ads are switched on.
                // Every other case falls through to hiding rlView.
                if (AppConstants.bAdMobNativeListActive) {
                        // Position 0 never carries an ad.
                        if (position != 0)
                        {
                                // Fixed ad slots at positions 2 and 5. After that, ads repeat
                                // every NATIVE_LIST_AD_INTERVAL rows counted from 5. For example,
                                // with an interval of 10, ads go at 15, 25, 35 and so on.
                                if (position == 2 || position == 5)
                                {
                                    // If view does not already contains any ad view, just AdMob in the layout
                                    if (holder.flNativeListView.getChildCount() == 0) {
                                        nativeAdvanceAdView = new NativeAdvanceSingleList(context, holder.pbLoader, holder.flNativeListView, holder.rlView);
                                        // The row's song link is passed to the ad loader along
                                        // with the views it fills.
                                        nativeAdvanceAdView.loadAd(alAudio.get(position).getStrSLink());
                                    }
                                } else if (position > 5) {
                                        // Only rows past 5 at an exact multiple of the interval
                                        // get an ad. Other rows above 5 keep whatever rlView state
                                        // they already have.
                                        if ((position - 5) % AppConstants.NATIVE_LIST_AD_INTERVAL == 0) {
                                                if (holder.flNativeListView.getChildCount() == 0) {
                                                    nativeAdvanceAdView = new NativeAdvanceSingleList(context, holder.pbLoader, holder.flNativeListView, holder.rlView);
                                                    nativeAdvanceAdView.loadAd(alAudio.get(position).getStrSLink());
                                                }
                                        }  // end of if
                                } // end of else
                                else { // hide the unnecessary ads
                                    // Reached for positions 1, 3 and 4, which are not ad slots.
                                    holder.rlView.setVisibility(View.GONE);
                                }// end of else
                        } else { // hide the unnecessary ads
                            holder.rlView.setVisibility(View.GONE);
                        } // end of else
                }  // end of if
                else { // hide the unnecessary ads
                    holder.rlView.setVisibility(View.GONE);
                }
        } else { // hide the unnecessary ads
                holder.rlView.setVisibility(View.GONE);
        } // end of else
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so a holder is never reused for a different
        // position. This keeps an ad placed in one row's frame from showing up in another row, and
        // it is what makes the getChildCount check reliable.
        return position;
    }

    /**
     * Method to change button status
     */
    private void updateSongControls(final ViewHolder holder, final int position) {
        // The song link is the key for the download status, the progress map, favourites and the
        // playing check.
        String url = alAudio.get(position).getStrSLink();
        // The status is read once per bind and shared by the progress, favourite and ringtone
        // helpers, so they all agree on one state.
        DownloadManager.Status status = downloadManager.getStatus(url);

        // Set Metadata for each list item
        setMetaData(holder, position);

        // Display downloading progress as per each list item status.If current list item is downloading then display circularprogressbar
        // along with download cancel button
        setDownloadingProgress(holder, status, url);

        // When download option is clicked
        setDownloadClick(holder, position, url);

        // Highlights the currently playing track
        setHighlightView(holder, position, url);

        // Sets the play/pause option of the list item
        setItemClicked(holder, position, url);

        // Sets the favourite icon and its click action
        setFavourite(holder, position, url, status);

        // When ringtone option is clicked
        setRingtone(holder, position, url, status);
        setCallerTune(holder, position, url);
    }

    /**
     * Sets the play/pause click action and icon of the list item
     */
    private void setItemClicked(final ViewHolder holder, final int position, final String url) {
        // When the entity does not require play/pause, ivPlayPause is left untouched: no listener
        // and no icon.
        if (songListEnt.Item_Play_Pause_Required) {
            holder.ivPlayPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemControlListener.onItemPlayPauseClicked(position, url);
                }
            });

            // set Default play/pause icon for listview
            if (BaseActivity.mediaPlayer != null) { // if media player object is not null
                if (BaseActivity.mediaPlayer.isPlaying()) { // if current media is playing
                    if (url.equalsIgnoreCase(BaseActivity.mediaPlayer.getStrDataSource())) { // list item has the same playing media: pause icon
                        holder.ivPlayPause.setImageResource(songListEnt.res_drawable_list_pause);
                    } else { // And other list will be shown play icon
                        holder.ivPlayPause.setImageResource(songListEnt.res_drawable_list_play);
                    }
                } else { // if current media is not playing then show play icon for all
                    holder.ivPlayPause.setImageResource(songListEnt.res_drawable_list_play);
                }
            }
        }
    }

    private void setHighlightView(final ViewHolder holder, final int position, final String url) {
        //update highlight active track
        holder.tvTitle.setTextColor(songListEnt.iColorNormal);
        holder.tvArtist.setTextColor(songListEnt.iColorNormal);
        if (BaseActivity.mediaPlayer != null){
            if (BaseActivity.mediaPlayer.isPlaying()) {
                // A row is highlighted only while playback is running and this row's index matches
                // the playing index. The playing list must also be the same artist list, and
                // FAVOURITE_LIST_ID must not be 1.
                if (BaseActivity.iPosition == position) {
                    if (BaseActivity.LIST_ARTIST_ID == BaseActivity.BASE_ARTIST_ID && AppConstants.FAVOURITE_LIST_ID != 1) {
                        // highlight active track
                        holder.tvTitle.setTextColor(songListEnt.iColorHighlight);
                        holder.tvArtist.setTextColor(songListEnt.iColorHighlight);
                    } else {
                        // remove highlight from all tracks
                        holder.tvTitle.setTextColor(songListEnt.iColorNormal);
                        holder.tvArtist.setTextColor(songListEnt.iColorNormal);
                    }
                } else {
                    // remove highlight from all tracks
                    holder.tvTitle.setTextColor(songListEnt.iColorNormal);
                    holder.tvArtist.setTextColor(songListEnt.iColorNormal);
                }
            } else if(BaseActivity.bSongPaused){
            }
        }
    }

    private void setDownloadClick(final ViewHolder viewHolder, final int position, final String url) {
        viewHolder.ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order: storage first, then the download queue limit,
                // then network. Only when all three pass is the icon hidden and the request handed
                // to the listener.
                if (!mUtilities.isSDCardAvailable()) {
                    mUtilities.showToast(AppConstants.SDCardNotAvailable);
                } else if (downloadManager.getDownloadList().size() < AppConstants.MAX_DOWNLOADS) {
                    if (mUtilities.isOnline(context)) {
                        // The icon is hidden right away so the same row cannot be queued twice
                        // before the next bind shows the real status.
                        viewHolder.ivDownload.setVisibility(View.INVISIBLE);
                        itemControlListener.onItemDownloadClicked(position, url);
                    } else {
                        viewHolder.ivDownload.setVisibility(View.VISIBLE);
                        if (mUtilities != null) {
                            mUtilities.showToast(AppConstants.NetworkNotAvailable);
                        }
                    }
                } else {
                    mUtilities.showToast("We cannot add more than " + AppConstants.MAX_DOWNLOADS + " files for downloading.");
                    viewHolder.ivDownload.setVisibility(View.VISIBLE);
                }
            }
        });
        // downloadCancel button is clicked remove the item from download list and cancel that downloading
        viewHolder.ivDownloadCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button is hidden at once, and the listener carries out the
                // cancellation.
                viewHolder.ivDownloadCancel.setVisibility(View.INVISIBLE);
                itemControlListener.onItemCancelClicked(position, url);
            }
        });
    }

    /**
     * Sets the play, download, cancel and progress widgets from one status. COMPLETE shows only
     * play. INCOMPLETE shows only download. IN_QUEUE shows cancel. IN_PROGRESS shows cancel plus
     * the bar when progress is known.
     */
    private void setDownloadingProgress(ViewHolder holder, DownloadManager.Status status, String url) {
        if (status == DownloadManager.Status.COMPLETE) {
            if (songListEnt.Item_Play_Pause_Required) {
                holder.ivPlayPause.setVisibility(View.VISIBLE);
            }
            holder.pbDownload.setVisibility(View.INVISIBLE);
            holder.ivDownloadCancel.setVisibility(View.INVISIBLE);
            holder.ivDownload.setVisibility(View.INVISIBLE);
        } else { // show play_pause button if it is required
            if (songListEnt.Item_Play_Pause_Required) {
                // For songs that are not yet downloaded, Show_Play_After_Download hides play until
                // the download completes.
                if (songListEnt.Show_Play_After_Download) {
                    holder.ivPlayPause.setVisibility(View.INVISIBLE);
                } else {
                    holder.ivPlayPause.setVisibility(View.VISIBLE);
                }
            }
        }
        // if the downloadable file is yet not downloaded(INCOMPLETE State) then hide the download_cancel and progressbar and show the download
        // button for downloading the media file
        if (status == DownloadManager.Status.INCOMPLETE) {
            holder.ivDownloadCancel.setVisibility(View.INVISIBLE);
            holder.pbDownload.setVisibility(View.INVISIBLE);
            // Progress is reset to 0 so a recycled bar does not show another row's value.
            holder.pbDownload.setProgress(0);
            holder.ivDownload.setVisibility(View.VISIBLE);
        }
        // if download is in queue hide the download button and show the downlaod_cancel button
        if (status == DownloadManager.Status.IN_QUEUE) {
            holder.ivDownloadCancel.setVisibility(View.VISIBLE);
            holder.ivDownload.setVisibility(View.INVISIBLE);
        }
        // if download is in progress hide the download button and show the downloadCancel and progressbar
        // with download progress percentage/progress
        if (status == DownloadManager.Status.IN_PROGRESS) {
            holder.ivDownload.setVisibility(View.INVISIBLE);
            // Progress is kept in a shared map keyed by URL. A missing key means no update has
            // arrived yet, so the bar stays hidden at 0.
            if (BaseActivity.progressMapBase.containsKey(url)) {
                int progress = BaseActivity.progressMapBase.get(url);
                // Only values 0 to 99 are drawn. A value of 100 or more, or a negative one, hides
                // the bar and resets it, leaving just the cancel button.
                if (progress >= 0 && progress < 100) {
                    holder.pbDownload.setVisibility(View.VISIBLE);
                    holder.pbDownload.setProgress(progress);
                } else {
                    holder.pbDownload.setVisibility(View.INVISIBLE);
                    holder.pbDownload.setProgress(0);
                }
                holder.ivDownload.setVisibility(View.INVISIBLE);
            } else {
                holder.pbDownload.setVisibility(View.INVISIBLE);
                holder.pbDownload.setProgress(0);
            }
            holder.ivDownloadCancel.setVisibility(View.VISIBLE);
        }
    }

    private void setMetaData(ViewHolder holder, int position) {
        // Set Metadata for each list item
        holder.tvTitle.setText(alAudio.get(position).getStrTitle());
        // bShowAlbumOrArtist picks album over artist for the second line.
        String strLabel = songListEnt.bShowAlbumOrArtist ? alAudio.get(position).getStrAlbum() : alAudio.get(position).getStrArtist();
        holder.tvArtist.setText(strLabel);
        // A null or empty label collapses the artist view, so the title is not followed by a blank
        // gap.
        if (strLabel == null || strLabel.equalsIgnoreCase(""))
            holder.tvArtist.setVisibility(View.GONE);
        else
            holder.tvArtist.setVisibility(View.VISIBLE);
    }

    private void setFavourite(final ViewHolder viewHolder, final int position, final String url, final DownloadManager.Status status) {
        //show favourite button
        viewHolder.ivFavourite.setVisibility(View.VISIBLE);
        // checks the list item is already added to favourite list then sets the favourite image else sets the non favourite image
        if (databaseHelper.getSong(alAudio.get(position).getStrSLink()) != null)
            viewHolder.ivFavourite.setImageResource(songListEnt.dFavSelected);
        else viewHolder.ivFavourite.setImageResource(songListEnt.dFavNormal);
        // When Favourite option is clicked
        viewHolder.ivFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioCls audioCls = alAudio.get(position);
                // If the current selected item is already in the favourite list then remove it
                if (databaseHelper.getSong(url) != null) {
                    if (databaseHelper.deleteSong(audioCls)) {
                        viewHolder.ivFavourite.setImageResource(songListEnt.dFavNormal);
                        itemControlListener.onItemFavouriteClicked(position, "Favourite Removed : " + alAudio.get(position).getStrTitle());
                        Toast toast = Toast.makeText(context, "Song Removed from Favourites", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        Toast toast = Toast.makeText(context, "Unable to remove Song from Favourites", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
                // If the current selected item is not in the favourite list then add it
                else // Add new item in to favourite list table
                    if (databaseHelper.addSong(audioCls)) {
                        mUtilities.showToast("Song Added to Favourites");
                        itemControlListener.onItemFavouriteClicked(position, "Favourite Added : " + alAudio.get(position).getStrTitle());
                        viewHolder.ivFavourite.setImageResource(songListEnt.dFavSelected);
                    } else {
                        mUtilities.showToast("Unable to add Song to Favourites");
                    }
            }
        });
    }

    private void setCallerTune(final ViewHolder holder, final int position, final String url) {

        // Caller tune visibility show/hide and implement
        if (songListEnt.bCallerTuneRequired) {
            // The caller tune icon needs both the entity flag and the per-adapter CallerTune flag.
            // Otherwise it is collapsed and no listener is set.
            if (CallerTune) {
                holder.ivCallerTune.setVisibility(View.VISIBLE);
                holder.ivCallerTune.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemControlListener.onItemCallertuneClicked(position, url);
                    }
                });
            } else {
                holder.ivCallerTune.setVisibility(View.GONE);
            }
        } else {
            holder.ivCallerTune.setVisibility(View.GONE);
        }
    }

    private void setRingtone(final ViewHolder holder, final int position, final String url, DownloadManager.Status status) {
        // If status is complete then show the ringtone icon on list item
        if (status == DownloadManager.Status.COMPLETE) {
            holder.ivRingtone.setVisibility(View.VISIBLE);
        } else {
            holder.ivRingtone.setVisibility(View.INVISIBLE);
        }
        // When ringtone option is clicked
        holder.ivRingtone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemControlListener.onItemRingtoneClicked(position, url);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the song list item layout
        View view = LayoutInflater.from(parent.getContext())
                .inflate(songListEnt.item_song_list, parent, false);
        // viewType is ignored, since every row uses the same layout. The per-position types only
        // prevent holders from being shared across positions.
        return new ViewHolder(view);
    }

    /**
     * Looks up every row widget through the resource ids held by songListEnt, so the same adapter
     * can serve different item layouts.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        // List item Widgets
        public TextView tvTitle, tvArtist;
        public ImageView ivPlayPause, ivDownload, ivDownloadCancel, ivRingtone, ivFavourite, ivCallerTune;
        public ProgressBar pbDownload, pbLoader;
        public FrameLayout flNativeListView;
        public RelativeLayout rlView;

        public ViewHolder(View view) {
            super(view);
            // List_item_Layout widgets are initializing
            tvTitle = view.findViewById(songListEnt.songs_tv_title);
            tvArtist = view.findViewById(songListEnt.songs_tv_artist);
            ivPlayPause = view.findViewById(songListEnt.songs_iv_play_pause);
            pbDownload = view.findViewById(songListEnt.songs_pb_download);
            ivDownload = view.findViewById(songListEnt.songs_iv_download);
            ivDownloadCancel = view.findViewById(songListEnt.songs_iv_download_cancel);
            ivRingtone = view.findViewById(songListEnt.songs_iv_ringtone);
            ivFavourite = view.findViewById(songListEnt.songs_iv_favourite);
            ivCallerTune = view.findViewById(songListEnt.songs_iv_callertune);
            pbLoader = view.findViewById(songListEnt.songs_pb_loader);
            flNativeListView = view.findViewById(songListEnt.songs_fl_native);
            rlView = view.findViewById(songListEnt.songs_rl_native_view);
        }
    }
}
