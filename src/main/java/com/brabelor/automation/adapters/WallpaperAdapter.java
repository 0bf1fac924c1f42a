/*
 * Binds WallpapersCls items into grid cells whose layout and view ids come from an
 * EntityWallpaper. Each bind loads or clears the thumbnail and sends cell and download-icon taps
 * to the ItemControlListener with the bound position and wallpaper link. It then sets the download
 * icon, blur overlay and DonutProgress from the DownloadManager status and
 * BaseActivity.progressMapBase. Since getItemViewType is not overridden, all cells share one view
 * type and holders are reused across positions, so each bind resets the thumbnail and, for the
 * four handled statuses, every control.
 */
package com.brabelor.automation.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.brabelor.automation.activities.BaseActivity;
import com.brabelor.automation.entities.classes.EntityWallpaper;
import com.brabelor.automation.entities.network.WallpapersCls;
import com.brabelor.automation.lazylist.ImageLoader_new;
import com.brabelor.automation.listeners.ItemControlListener;
import com.brabelor.automation.utils.AppConstants;
import com.brabelor.automation.utils.Utilities;
import com.brabelor.dm.DownloadManager;

import java.util.ArrayList;

public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.ViewHolder> {
    Context context;
    ArrayList<WallpapersCls> alWallpaper;
    DownloadManager downloadManager;
    EntityWallpaper wallpaperGridEnt;
    ItemControlListener itemControlListener;

    ImageLoader_new imageLoader;
    /**
     * Supplies the online check and the toast for the download tap.
     */
    Utilities mUtilities;

    public WallpaperAdapter(Context context, ArrayList<WallpapersCls> alWallpaper, EntityWallpaper wallpaperGridEnt,
                            DownloadManager downloadManager,  ItemControlListener itemControlListener) {
        this.context = context;
        this.alWallpaper = alWallpaper;
        this.wallpaperGridEnt = wallpaperGridEnt;
        this.downloadManager=downloadManager;
        this.itemControlListener=itemControlListener;

        imageLoader = new ImageLoader_new(context);
        mUtilities = new Utilities(context);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells.
        return alWallpaper != null ? alWallpaper.size() : 0;
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The position is captured at bind time; a rebind of a reused holder replaces this
        // listener.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemControlListener.onItemClick(v, position);
            }
        });

        String tLink=alWallpaper.get(position).getStrTLink();
        // A null or empty thumbnail link skips loading and clears any image from a previous item.
        if(tLink!=null && !tLink.equals("")){
            imageLoader.DisplayImage(tLink, viewHolder.ivThumb);
        } else {
            viewHolder.ivThumb.setImageDrawable(null);
        }

        // Only connectivity is checked before the listener is notified; no download count is
        // checked here.
        viewHolder.ivDownload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mUtilities.isOnline()) {
                    // Hiding the icon first gives immediate feedback while the blur stays;
                    // downloadLogic on the next bind shows the icon again if the status is still
                    // INCOMPLETE.
                    viewHolder.ivDownload.setVisibility(View.INVISIBLE);
                    itemControlListener.onItemDownloadClicked(position, alWallpaper.get(position).getStrWLink());
                } else {
                    viewHolder.ivDownload.setVisibility(View.VISIBLE);
                    mUtilities.showToast(AppConstants.NetworkNotAvailable);
                }

            }
        });
        // Runs after the listeners are set so the status-driven visibility replaces an icon hidden
        // by an earlier tap on a reused holder.
        downloadLogic(viewHolder, position);
    }

    /**
     * COMPLETE, IN_QUEUE and IN_PROGRESS hide the download icon and the blur; only INCOMPLETE
     * shows the blur overlay with the icon.
     */
    private void downloadLogic(ViewHolder holder, final int position) {
        final String wLink = alWallpaper.get(position).getStrWLink();
        DownloadManager.Status status = downloadManager.getStatus(wLink);
        if (status == DownloadManager.Status.COMPLETE) {
            holder.ivDownload.setVisibility(View.INVISIBLE);
            holder.dpProgress.setVisibility(View.INVISIBLE);
            holder.vBlur.setVisibility(View.INVISIBLE);
        }
        if (status == DownloadManager.Status.INCOMPLETE) {
            holder.ivDownload.setVisibility(View.VISIBLE);
            holder.dpProgress.setVisibility(View.INVISIBLE);
            holder.vBlur.setVisibility(View.VISIBLE);
        }
        if (status == DownloadManager.Status.IN_QUEUE) {
            holder.ivDownload.setVisibility(View.INVISIBLE);
            holder.dpProgress.setVisibility(View.INVISIBLE);
            holder.vBlur.setVisibility(View.INVISIBLE);
        }
        // IN_PROGRESS also shows the donut while its progress is known.
        if (status == DownloadManager.Status.IN_PROGRESS) {
            holder.ivDownload.setVisibility(View.INVISIBLE);
            holder.vBlur.setVisibility(View.INVISIBLE);
            if (BaseActivity.progressMapBase.containsKey(wLink)) {
                // Example: a stored 37 shows the donut at 37; 100, a negative value or no entry
                // for the link hides it, while the icon and blur stay hidden.
                int progress = BaseActivity.progressMapBase.get(wLink);
                if (progress >= 0  && progress<100) {
                    holder.dpProgress.setVisibility(View.VISIBLE);
                    holder.dpProgress.setProgress(progress);
                } else {
                    holder.dpProgress.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.dpProgress.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // ViewHolder resolves its views through the same entity, so this layout must contain all
        // four of its ids.
        View v = LayoutInflater.from(parent.getContext()).inflate(wallpaperGridEnt.item_wallpaper, parent, false);

        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThumb, ivDownload;
        DonutProgress dpProgress;
        View vBlur;

        public ViewHolder(View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(wallpaperGridEnt.wallpaper_iv_thumb);
            ivDownload =  itemView.findViewById(wallpaperGridEnt.wallpaper_iv_download);
            dpProgress = itemView.findViewById(wallpaperGridEnt.wallpaper_dp_progress);
            vBlur = itemView.findViewById(wallpaperGridEnt.wallpaper_v_blur);
        }
    }

}
