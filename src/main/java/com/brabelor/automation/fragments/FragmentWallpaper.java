/*
 * Shows a two-column grid of wallpapers taken from a home item in BaseActivity, and handles the
 * adapter's download and click events. Downloads are started through the host BaseActivity;
 * progress goes into BaseActivity.progressMapBase and refreshes the matching visible row, while
 * status changes notify that row. A tap opens PhotoActivity with only the wallpapers whose
 * download is COMPLETE, with the tapped index remapped into that shorter list. As with the other
 * list screens, initFragment must supply the static entity before creation, or the fragment
 * broadcasts a restart and finishes its activity.
 */
package com.brabelor.automation.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brabelor.automation.activities.BaseActivity;
import com.brabelor.automation.activities.PhotoActivity;
import com.brabelor.automation.adapters.WallpaperAdapter;
import com.brabelor.automation.entities.classes.EntityWallpaper;
import com.brabelor.automation.entities.network.WallpapersCls;
import com.brabelor.automation.helpers.analytics.AnalyticsHelper;
import com.brabelor.automation.listeners.DownloadListener;
import com.brabelor.automation.listeners.ItemControlListener;
import com.brabelor.automation.utils.AppConstants;
import com.brabelor.automation.utils.MyLog;
import com.brabelor.automation.utils.Utilities;
import com.brabelor.dm.DownloadManager;
import com.brabelor.dm.Downloader;

import java.io.File;
import java.util.ArrayList;

public class FragmentWallpaper extends Fragment implements DownloadListener,
        ItemControlListener {
    public static final String TAG = "Wallpaper Fragment";

    /**
     * Supplies the layout resource and the RecyclerView id; copied from the static
     * wallpaperGridEnt in onCreate.
     */
    EntityWallpaper mWallpaperGridEnt;
    private GridLayoutManager gridLayoutManager;

    private RecyclerView rvWallpapers;
    public ArrayList<WallpapersCls> alWallpaper;

    /**
     * Index into BaseActivity.alHomeItems from the arguments; -1 means none is selected.
     */
    private int iPosition = -1;

    private BaseActivity baseAct;

    private WallpaperAdapter wallpaperAdapter;

    private Utilities mUtilities;

    public static EntityWallpaper wallpaperGridEnt;

    public static void initFragment(EntityWallpaper wallpaperGridEnt) {
        FragmentWallpaper.wallpaperGridEnt = wallpaperGridEnt;
    }

    public void setAnalyticsData(String strAction) {
        if (baseAct != null)
            AnalyticsHelper.getInstance(baseAct).TrackEvent(TAG, strAction, strAction,
                    null);
    }

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        // The host must be a BaseActivity; this fragment then receives its download events.
        baseAct = (BaseActivity) act;
        baseAct.setDownloadListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (wallpaperGridEnt != null)
            mWallpaperGridEnt = wallpaperGridEnt;
        if (mWallpaperGridEnt == null) {
            mWallpaperGridEnt = wallpaperGridEnt;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View inflatedView = null;

        if (mWallpaperGridEnt != null) {
            inflatedView = inflater.inflate(mWallpaperGridEnt.fragment_wallpaper,
                    container, false);

            if (getArguments().containsKey("com.brabelor.musiclib.WALLPAPER_LIST")) {
            }
            // The list comes only from the home item at the POSITION argument. Without that
            // argument, or with -1, alWallpaper stays null and setAdapter shows the no-data toast.
            if (getArguments().containsKey("com.brabelor.musiclib.POSITION")) {
                iPosition = getArguments().getInt("com.brabelor.musiclib.POSITION");
                if (iPosition != -1)
                    alWallpaper = BaseActivity.alHomeItems.get(iPosition)
                            .getAlWallpaper();
            }
            setupViews(inflatedView);
            baseAct.hideAdView(false);
        } else {
            // Entity was lost (e.g. process restart), ask the app to restart
            Intent intent = new Intent(getActivity().getApplicationContext()
                    .getPackageName()
                    + ".RESTART_APP");
            // Broadcasts the package-name ".RESTART_APP" action, clears the notification and
            // finishes with result code 5.
            baseAct.sendBroadcast(intent);
            baseAct.removeNotification();
            baseAct.setResult(5);
            baseAct.finish();
            inflatedView = super.onCreateView(inflater, container,
                    savedInstanceState);
        }
        return inflatedView;
    }

    private void setupViews(View inflatedView) {
        mUtilities = new Utilities(baseAct);
        rvWallpapers = inflatedView
                .findViewById(mWallpaperGridEnt.wallpaper_rv_list);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        setAdapter();
    }

    private void setAdapter() {
        // With no list or an empty one, no adapter is set, so wallpaperAdapter stays null.
        if (alWallpaper != null) {

            if (alWallpaper.size() > 0) {
                gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                rvWallpapers.setHasFixedSize(true);
                rvWallpapers.setLayoutManager(gridLayoutManager);

                wallpaperAdapter = new WallpaperAdapter(getActivity(),
                        alWallpaper, mWallpaperGridEnt,
                        BaseActivity.downloadManager, this);

                rvWallpapers.setAdapter(wallpaperAdapter);

            } else {
                mUtilities.showToast(AppConstants.DataNotAvailable);
            }

        } else {
            mUtilities.showToast(AppConstants.DataNotAvailable);
        }
    }

    @Override
    public void onItemDownloadProgressChanged(String strURL, int iProgress) {
        MyLog.d(TAG, "onItemDownloadProgressChanged url=" + strURL
                + "; iProgress=" + iProgress);
        // Progress is stored for every link, so rows bound later show it. The NO_POSITION check
        // skips the -1 that both ends return when no row is visible.
        synchronized (strURL) {
            BaseActivity.progressMapBase.put(strURL, iProgress);

            int iFvp = gridLayoutManager.findFirstVisibleItemPosition();
            int iLvp = gridLayoutManager.findLastVisibleItemPosition();

            for (int i = iFvp; i <= iLvp; i++) {
                if (i != RecyclerView.NO_POSITION) {
                    if (strURL.equalsIgnoreCase(alWallpaper.get(i)
                            .getStrWLink())) {
                        // Maps the adapter position to a child index counted from the first
                        // visible row, e.g. first visible 2 and match 5 gives child 3.
                        View view = rvWallpapers.getChildAt(i - iFvp);
                        if (view != null) {
                            WallpaperAdapter.ViewHolder vh = (WallpaperAdapter.ViewHolder) rvWallpapers
                                    .getChildViewHolder(view);

                            wallpaperAdapter.bindViewHolder(vh, i);
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onDownloadStatusChanged(Downloader.DownloadStatus status, String strURL,
            String strFilePath) {
        MyLog.d(TAG, "onDownloadStatusChanged status=" + status + "; Url="
                + strURL + "; filePath=" + strFilePath);
        if (status == Downloader.DownloadStatus.COMPLETE) {
            // A completed download drops its progress entry; other statuses keep theirs.
            BaseActivity.progressMapBase.remove(strURL);

        }
        try {
            synchronized (strURL) {
                int iFvp = gridLayoutManager.findFirstVisibleItemPosition();
                int iLvp = gridLayoutManager.findLastVisibleItemPosition();

                for (int i = iFvp; i <= iLvp; i++) {
                    if (i != RecyclerView.NO_POSITION) {
                        if (strURL.equalsIgnoreCase(alWallpaper.get(i)
                                .getStrWLink())) {
                            wallpaperAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Unlike the video screen, a failed refresh is only logged and no full rebind follows.
            e.printStackTrace();
            MyLog.d(TAG, "onDownloadStatusChanged IllegalStateException="
                    + e.getMessage());
        }
    }

    @Override
    public void onItemClick(View view, int pos) {
        // Only downloaded wallpapers are passed on to the viewer
        ArrayList<WallpapersCls> alDownloadedWallpaper = new ArrayList<WallpapersCls>();

        int position = pos;

        String url = alWallpaper.get(position).getStrWLink();
        String filePath = BaseActivity.downloadManager
                .getFilePath(url);
        // A null path means the manager has no file for this link, so nothing is opened.
        if (filePath != null) {
            // Collects every COMPLETE wallpaper in list order and turns the tapped index into its
            // index in that list. For example, with items 0 to 4 where 1, 3 and 4 are complete,
            // tapping 3 gives position 1. Matching ignores case, and if the link occurs more than
            // once the last match is used.
            for (int i = 0; i < alWallpaper.size(); i++) {

                if (BaseActivity.downloadManager
                        .getStatus(alWallpaper.get(i).getStrWLink()) == DownloadManager.Status.COMPLETE) {
                    alDownloadedWallpaper.add(alWallpaper.get(i));

                    if (url.equalsIgnoreCase(alWallpaper.get(i).getStrWLink())) {
                        position = alDownloadedWallpaper.size() - 1;
                    }
                }
            }

            File file = new File(filePath);

            // The viewer opens only if the tapped item's file is still on disk.
            if (file.exists()) {
                setAnalyticsData("Wallpaper item clicked");

                Intent intent = new Intent(baseAct, PhotoActivity.class);
                intent.putExtra("iPosition", position);
                intent.putParcelableArrayListExtra("com.brabelor.musiclib.WALLPAPER_LIST",
                        alDownloadedWallpaper);
                startActivity(intent);
            } else {
                mUtilities.showToast("Wallpaper is not downloaded");
            }
        } else {
            mUtilities.showToast("Wallpaper is not downloaded");
        }
    }

    @Override
    public void onItemPlayPauseClicked(int position, String url) {

    }

    @Override
    public void onItemRingtoneClicked(int position, String url) {

    }

    @Override
    public void onItemDownloadClicked(final int pos, String url) {
        baseAct.setDownloadListener(this);
        // Makes this fragment the listener first, then starts the download through the activity;
        // one second later the row is refreshed so it shows the new state.
        baseAct.startItemDownloading(pos, url);
        setAnalyticsData("Wallpaper Download Clicked");

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                wallpaperAdapter.notifyItemChanged(pos);
            }
        }, 1000);
    }

    @Override
    public void onItemCancelClicked(int position, String url) {

    }

    @Override
    public void onItemCallertuneClicked(int position, String url) {

    }

    @Override
    public void onItemFavouriteClicked(int position, String url) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds all rows on return, so download state changed while paused is shown; this is
        // skipped if no adapter was set.
        if (wallpaperAdapter != null)
            wallpaperAdapter.notifyDataSetChanged();
    }
}
