package com.brabelor.dm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brabelor.automation.helpers.network.DownloadHelper;
import com.brabelor.automation.listeners.DownloadListener;
import com.brabelor.automation.utils.AppConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Keeps one queue of downloads, at most AppConstants.MAX_DOWNLOADS waiting or running, and runs
 * them one at a time on a worker thread into DownloadHelper's folder. Each file is named after
 * its URL, so a finished download is found again after the app restarts. Progress and status
 * changes reach the DownloadListener on the main thread.
 */
public class DownloadManager {

    /** The state of a URL: downloaded, not downloaded, waiting or running. */
    public enum Status {
        COMPLETE, INCOMPLETE, IN_QUEUE, IN_PROGRESS
    }

    private static final String TAG = "DownloadManager";

    private final String strFolder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinkedHashMap<String, Downloader> lhmDownloads = new LinkedHashMap<String, Downloader>();
    private final ThreadPoolExecutor executor;
    private DownloadListener downloadListener;

    public DownloadManager(Context context, DownloadListener downloadListener) {
        this.strFolder = new DownloadHelper(context).getStrDefaultFolder();
        this.downloadListener = downloadListener;
        // One worker thread, which ends when the queue has been idle for a while
        executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * Queues the URL. Returns false when it is already queued, running or downloaded, or when
     * the queue already holds MAX_DOWNLOADS.
     */
    public synchronized boolean addDownload(String url) {
        if (getStatus(url) != Status.INCOMPLETE || lhmDownloads.size() >= AppConstants.MAX_DOWNLOADS) {
            return false;
        }
        Downloader downloader = new Downloader(this, url, getFile(url));
        lhmDownloads.put(url, downloader);
        executor.execute(downloader);
        return true;
    }

    /**
     * Stops a queued or running download and reports CANCELLED. The worker drops the partial
     * file; a finished download is left as it is.
     */
    public synchronized void cancelDownload(String url) {
        Downloader downloader = lhmDownloads.remove(url);
        if (downloader != null) {
            downloader.bCancelled = true;
            downloader.status = Downloader.DownloadStatus.CANCELLED;
            postStatus(downloader, Downloader.DownloadStatus.CANCELLED, "Cancelled");
        }
    }

    public synchronized Status getStatus(String url) {
        Downloader downloader = lhmDownloads.get(url);
        if (downloader != null) {
            return downloader.status == Downloader.DownloadStatus.QUEUED ? Status.IN_QUEUE : Status.IN_PROGRESS;
        }
        return getFile(url).exists() ? Status.COMPLETE : Status.INCOMPLETE;
    }

    /** The file of a queued, running or finished download, or null for any other URL. */
    public synchronized String getFilePath(String url) {
        File file = getFile(url);
        if (lhmDownloads.containsKey(url) || file.exists()) {
            return file.getPath();
        }
        return null;
    }

    /** The URLs waiting or running, in the order they were added. */
    public synchronized ArrayList<String> getDownloadList() {
        return new ArrayList<String>(lhmDownloads.keySet());
    }

    /** The file name is the URL's last path segment behind its hash, so equal names do not clash. */
    private File getFile(String url) {
        String strName = url.replaceAll("[?#].*$", "");
        strName = strName.substring(strName.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
        return new File(strFolder + Integer.toHexString(url.hashCode()) + "_" + strName);
    }

    /** Called on the worker: false when the download was cancelled while it waited. */
    synchronized boolean onStarted(Downloader downloader) {
        if (downloader.bCancelled) {
            return false;
        }
        downloader.status = Downloader.DownloadStatus.DOWNLOADING;
        postStatus(downloader, Downloader.DownloadStatus.DOWNLOADING, downloader.fFile.getPath());
        return true;
    }

    void onProgress(final Downloader downloader, final int iProgress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!downloader.bCancelled && downloadListener != null) {
                    downloadListener.onItemDownloadProgressChanged(downloader.strUrl, iProgress);
                }
            }
        });
    }

    /**
     * Called on the worker when the transfer ends. Only a whole body is renamed to the final
     * name; a cancelled or failed one is deleted. A failure is reported with its reason.
     */
    synchronized void onFinished(Downloader downloader, String strReason) {
        if (downloader.bCancelled) {
            downloader.fTemp.delete();
            return;
        }
        lhmDownloads.remove(downloader.strUrl);
        if (strReason == null && !downloader.fTemp.renameTo(downloader.fFile)) {
            strReason = "Cannot rename " + downloader.fTemp;
        }
        if (strReason == null) {
            downloader.status = Downloader.DownloadStatus.COMPLETE;
            onProgress(downloader, 100);
            postStatus(downloader, Downloader.DownloadStatus.COMPLETE, downloader.fFile.getPath());
        } else {
            downloader.fTemp.delete();
            downloader.status = Downloader.DownloadStatus.FAILED;
            Log.e(TAG, "Download failed: " + downloader.strUrl + ": " + strReason);
            postStatus(downloader, Downloader.DownloadStatus.FAILED, strReason);
        }
    }

    /** Posts a status to the listener; the third argument is the file path, or the reason of a failure or cancel. */
    private void postStatus(final Downloader downloader, final Downloader.DownloadStatus status, final String strInfo) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Events of a download cancelled meanwhile are dropped, except the cancel itself
                if ((status == Downloader.DownloadStatus.CANCELLED || !downloader.bCancelled)
                        && downloadListener != null) {
                    downloadListener.onDownloadStatusChanged(status, downloader.strUrl, strInfo);
                }
            }
        });
    }
}
