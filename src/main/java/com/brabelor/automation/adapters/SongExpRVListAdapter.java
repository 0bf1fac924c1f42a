/*
 * Shows a song list as expandable rows in a RecyclerView, taking layout, widget ids, colours,
 * drawables and feature flags from songExpListEnt. onBindViewHolder reads the song at the row
 * position from alAudio and fills the row through setMetaData, setExpanded, setHighlightView,
 * setDownloadingProgress and setFavourite. It then sends each control tap to itemControlListener
 * with the row position and the song's link. That link is also the key for download status, stored
 * progress and the favourites lookup. The open row lives in static fields of SongExpListFragment,
 * so a row click updates them before notifyItemChanged rebinds the rows it touched.
 */
package com.brabelor.automation.adapters;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brabelor.automation.activities.BaseActivity;
import com.brabelor.automation.entities.classes.SongExpListEnt;
import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.fragments.SongExpListFragment;
import com.brabelor.automation.helpers.db.DatabaseHelper_Favourites;
import com.brabelor.automation.listeners.ItemControlListener;
import com.brabelor.automation.utils.AppConstants;
import com.brabelor.automation.utils.Utilities;
import com.brabelor.dm.DownloadManager;

import java.util.ArrayList;

/**
 * Binds one expandable row per song: a tap on the row opens its controls (play, favourite,
 * ringtone, caller tune, download/cancel) and closes the row opened before. The open row is kept
 * in SongExpListFragment.lastExpandPosition.
 */
public class SongExpRVListAdapter extends RecyclerView.Adapter<SongExpRVListAdapter.ViewHolder> {

    BaseActivity activity;
    SongExpListEnt songExpListEnt;
    /**
     * Backing list: null gives zero rows, and binding indexes it directly, so positions must stay
     * within its size.
     */
    ArrayList<AudioCls> alAudio;
    /**
     * Asked on every bind for the status of the song link; its download list size also limits new
     * downloads.
     */
    DownloadManager downloadManager;
    ItemControlListener itemControlListener;
    protected Utilities mUtilities;
    /**
     * Favourites store keyed by song link; a non-null getSong(url) means the song is a favourite.
     */
    DatabaseHelper_Favourites databaseHelper;

    public SongExpRVListAdapter(BaseActivity activity, SongExpListEnt songExpListEnt, ArrayList<AudioCls> alAudio,
                                DownloadManager dm, ItemControlListener itemControlListener) {
        this.activity = activity;
        this.songExpListEnt = songExpListEnt;
        this.alAudio = alAudio;
        this.downloadManager = dm;
        this.itemControlListener = itemControlListener;
        mUtilities = new Utilities(activity);
        databaseHelper = new DatabaseHelper_Favourites(activity);
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty RecyclerView rather than failing.
        return alAudio != null ? alAudio.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(songExpListEnt.res_layout_exp_song_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AudioCls audioCls = alAudio.get(position);
        final String url = audioCls.getStrSLink();
        // Read once per bind and shared by the download controls and the ringtone control, so a
        // status change shows only after the row is rebound.
        DownloadManager.Status status = downloadManager.getStatus(url);

        setMetaData(holder, position);
        setExpanded(holder, position);
        setHighlightView(holder, position);
        setDownloadingProgress(holder, status, url);
        setFavourite(holder, position, url);
        // INVISIBLE rather than GONE keeps the ringtone control's space, so the row layout does
        // not shift when a download completes.
        holder.tvRingtone.setVisibility(status == DownloadManager.Status.COMPLETE ? View.VISIBLE : View.INVISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the open row closes it; a tap on another row opens that one instead.
                int iOpen = SongExpListFragment.lastExpandPosition;
                // Example: with row 3 open, a tap on row 5 sets collapse to 3 and expand to 5,
                // then rebinds rows 3 and 5; another tap on row 5 sets collapse to 5 and expand to
                // -1, then rebinds only row 5.
                if (iOpen == position) {
                    SongExpListFragment.lastCollapsePosition = position;
                    SongExpListFragment.lastExpandPosition = -1;
                } else {
                    SongExpListFragment.lastCollapsePosition = iOpen;
                    SongExpListFragment.lastExpandPosition = position;
                    // -1 means no row is open, so there is no other row to rebind.
                    if (iOpen != -1)
                        notifyItemChanged(iOpen);
                }
                // The rebind makes setExpanded read the new lastExpandPosition and show or hide
                // this row's child view.
                notifyItemChanged(position);
                itemControlListener.onItemClick(v, position);
            }
        });
        holder.tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter changes no playback state itself; the listener decides whether to
                // play or pause.
                itemControlListener.onItemPlayPauseClicked(position, url);
            }
        });
        holder.tvRingtone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemControlListener.onItemRingtoneClicked(position, url);
            }
        });
        holder.tvCallertune.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemControlListener.onItemCallertuneClicked(position, url);
            }
        });
        holder.tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage first, then the download queue limit, then network.
                if (!mUtilities.isSDCardAvailable()) {
                    mUtilities.showToast(AppConstants.SDCardNotAvailable);
                } else if (downloadManager.getDownloadList().size() >= AppConstants.MAX_DOWNLOADS) {
                    // Every entry in the manager's download list counts, so at MAX_DOWNLOADS or
                    // more entries nothing new is queued.
                    mUtilities.showToast("We cannot add more than " + AppConstants.MAX_DOWNLOADS + " files for downloading.");
                } else if (!mUtilities.isOnline(activity)) {
                    mUtilities.showToast(AppConstants.NetworkNotAvailable);
                } else {
                    // Hiding the button at once stops a second tap from queueing the same link
                    // again before the row is rebound with the new status.
                    holder.tvDownload.setVisibility(View.INVISIBLE);
                    itemControlListener.onItemDownloadClicked(position, url);
                }
            }
        });
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden at once so the cancel request is not sent twice; the listener does the
                // cancelling.
                holder.tvCancel.setVisibility(View.INVISIBLE);
                itemControlListener.onItemCancelClicked(position, url);
            }
        });
        // Without the flag the share icon is GONE and takes no space in the row.
        if (songExpListEnt.Item_Share_Required) {
            holder.ivShare.setVisibility(View.VISIBLE);
            holder.ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    // The shared text is the title, one space, then the song link.
                    share.putExtra(Intent.EXTRA_TEXT, audioCls.getStrTitle() + " " + url);
                    activity.startActivity(Intent.createChooser(share, "Share Song"));
                }
            });
        } else {
            holder.ivShare.setVisibility(View.GONE);
        }
    }

    private void setMetaData(ViewHolder holder, int position) {
        AudioCls audioCls = alAudio.get(position);
        holder.tvTitle.setText(audioCls.getStrTitle());
        holder.tvTitle.setAllCaps(songExpListEnt.setAllCaps);
        // bShowAlbumName picks the album over the artist; a null or empty label hides the second
        // line entirely.
        String strLabel = songExpListEnt.bShowAlbumName ? audioCls.getStrAlbum() : audioCls.getStrArtist();
        holder.tvArtist.setText(strLabel);
        holder.tvArtist.setVisibility(strLabel == null || strLabel.isEmpty() ? View.GONE : View.VISIBLE);
        if (songExpListEnt.Typeface_Required && songExpListEnt.typeface != null) {
            holder.tvTitle.setTypeface(songExpListEnt.typeface);
            holder.tvArtist.setTypeface(songExpListEnt.typeface);
        }
        // The chart position this week is the song's place in the list.
        if (songExpListEnt.PositionThisWeek_Required) {
            holder.tvPosThisWeek.setVisibility(View.VISIBLE);
            // One-based: the row at position 0 shows "1", position 9 shows "10".
            holder.tvPosThisWeek.setText(String.valueOf(position + 1));
        } else {
            holder.tvPosThisWeek.setVisibility(View.GONE);
        }
    }

    private void setExpanded(ViewHolder holder, int position) {
        // Only the row whose position equals lastExpandPosition is open; -1 matches no row, so all
        // rows are closed.
        boolean bExpanded = SongExpListFragment.lastExpandPosition == position;
        holder.llChildView.setVisibility(bExpanded ? View.VISIBLE : View.GONE);
        if (songExpListEnt.Selector_Required) {
            holder.ivSelector.setVisibility(View.VISIBLE);
            // The selector icon follows the same open or closed state as the child view.
            holder.ivSelector.setImageResource(bExpanded ? songExpListEnt.res_drawable_selector_selected
                    : songExpListEnt.res_drawable_selector_normal);
        } else {
            holder.ivSelector.setVisibility(View.GONE);
        }
    }

    /**
     * The playing row is highlighted while the player plays this list (not the favourites).
     */
    private void setHighlightView(ViewHolder holder, int position) {
        // The normal colour is set on every bind, so a recycled holder that was highlighted loses
        // the highlight.
        int iColor = activity.getResources().getColor(songExpListEnt.res_color_item_normal);
        // BaseActivity.iPosition is compared with the adapter position as it is, so the player's
        // index must match this list's order. The list-id check requires LIST_ARTIST_ID to equal
        // BASE_ARTIST_ID.
        if (BaseActivity.mediaPlayer != null && BaseActivity.mediaPlayer.isPlaying()
                && BaseActivity.iPosition == position
                && BaseActivity.LIST_ARTIST_ID == BaseActivity.BASE_ARTIST_ID
                && AppConstants.FAVOURITE_LIST_ID != 1) {
            iColor = activity.getResources().getColor(songExpListEnt.res_color_item_highlight);
        }
        holder.tvTitle.setTextColor(iColor);
        holder.tvArtist.setTextColor(iColor);
    }

    private void setDownloadingProgress(ViewHolder holder, DownloadManager.Status status, String url) {
        // Download shows only for INCOMPLETE and cancel only for IN_QUEUE or IN_PROGRESS, so a
        // COMPLETE song shows neither.
        holder.tvDownload.setVisibility(status == DownloadManager.Status.INCOMPLETE ? View.VISIBLE : View.INVISIBLE);
        holder.tvCancel.setVisibility(status == DownloadManager.Status.IN_QUEUE
                || status == DownloadManager.Status.IN_PROGRESS ? View.VISIBLE : View.INVISIBLE);
        Integer progress = BaseActivity.progressMapBase.get(url);
        // Example: a stored progress of 42 while IN_PROGRESS shows the bar at 42. A value of 100,
        // a missing map entry (null) or any other status hides the bar.
        if (status == DownloadManager.Status.IN_PROGRESS && progress != null && progress >= 0 && progress < 100) {
            holder.pbDownload.setVisibility(View.VISIBLE);
            holder.pbDownload.setProgress(progress);
        } else {
            holder.pbDownload.setVisibility(View.INVISIBLE);
            // Resetting to 0 stops a recycled holder from showing another song's progress.
            holder.pbDownload.setProgress(0);
        }
    }

    /**
     * Colour and left drawable are switched together; the zeros leave the top, right and bottom
     * drawables empty.
     */
    private void showFavourite(ViewHolder holder, boolean bFavourite) {
        holder.tvFavourite.setTextColor(activity.getResources().getColor(bFavourite
                ? songExpListEnt.res_color_favourite_selected : songExpListEnt.res_color_favourite_normal));
        holder.tvFavourite.setCompoundDrawablesWithIntrinsicBounds(bFavourite
                ? songExpListEnt.res_drawable_favourite_selected : songExpListEnt.res_drawable_favourite_normal, 0, 0, 0);
    }

    private void setFavourite(final ViewHolder holder, final int position, final String url) {
        // The initial favourite state comes from the store when the row is bound.
        showFavourite(holder, databaseHelper.getSong(url) != null);
        holder.tvFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioCls audioCls = alAudio.get(position);
                String strMessage;
                // The toggle direction is decided by the store at tap time, not by the state seen
                // when the row was bound.
                if (databaseHelper.getSong(url) != null) {
                    strMessage = databaseHelper.deleteSong(audioCls) ? "Song Removed from Favourites"
                            : "Unable to remove Song from Favourites";
                } else {
                    strMessage = databaseHelper.addSong(audioCls) ? "Song Added to Favourites"
                            : "Unable to add Song to Favourites";
                }
                // Re-reading the store makes the icon match what is stored, even after a failed
                // add or delete.
                showFavourite(holder, databaseHelper.getSong(url) != null);
                Toast toast = Toast.makeText(activity, strMessage, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                // The listener gets the toast message, then " : ", then the title; it is called on
                // failure as well as on success.
                itemControlListener.onItemFavouriteClicked(position, strMessage + " : " + audioCls.getStrTitle());
            }
        });
    }

    /**
     * Looks up the row widgets through the ids held by songExpListEnt.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled once per inflated view and reused when RecyclerView recycles the holder.
         */
        public TextView tvTitle, tvArtist, tvPosThisWeek, tvPlay, tvFavourite, tvRingtone, tvCallertune, tvDownload, tvCancel;
        public ImageView ivSelector, ivShare;
        public ProgressBar pbDownload;
        public View llChildView;

        public ViewHolder(View view) {
            super(view);
            // The layout given by songExpListEnt must contain every one of these ids, because
            // binding calls methods on each view without a null check.
            tvTitle = view.findViewById(songExpListEnt.res_id_txtvwSongTitle);
            tvArtist = view.findViewById(songExpListEnt.res_id_txtvwSongArtist);
            tvPosThisWeek = view.findViewById(songExpListEnt.res_id_txtvwPosThisWeek);
            ivSelector = view.findViewById(songExpListEnt.res_id_imgvwSelector);
            ivShare = view.findViewById(songExpListEnt.res_id_imgvwSongShare);
            llChildView = view.findViewById(songExpListEnt.res_id_linlayChildView);
            tvPlay = view.findViewById(songExpListEnt.res_id_txtvwSongPlay);
            tvFavourite = view.findViewById(songExpListEnt.res_id_txtvwSongFavourite);
            tvRingtone = view.findViewById(songExpListEnt.res_id_txtvwSongRingtone);
            tvCallertune = view.findViewById(songExpListEnt.res_id_txtvwSongCallertune);
            tvDownload = view.findViewById(songExpListEnt.res_id_txtvwSongDownload);
            tvCancel = view.findViewById(songExpListEnt.res_id_txtvwSongCancel);
            pbDownload = view.findViewById(songExpListEnt.res_id_progBarDownload);
        }
    }
}
