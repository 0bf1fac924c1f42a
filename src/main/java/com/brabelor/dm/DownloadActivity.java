package com.brabelor.dm;

import android.support.v7.app.AppCompatActivity;

import com.brabelor.automation.listeners.DownloadListener;

/**
 * Base of the screens that read or start downloads. It owns a DownloadManager and hands each of
 * its events to the callbacks below: the download's own status, then the URL's status as
 * DownloadManager.getStatus tells it.
 */
public abstract class DownloadActivity extends AppCompatActivity implements DownloadListener {

    private DownloadManager downloadManager;

    public DownloadManager getDownloadManager() {
        if (downloadManager == null) {
            downloadManager = new DownloadManager(this, new DownloadListener() {
                @Override
                public void onItemDownloadProgressChanged(String url, int progress) {
                    DownloadActivity.this.onItemDownloadProgressChanged(url, progress);
                }

                @Override
                public void onDownloadStatusChanged(Downloader.DownloadStatus status, String url, String filePath) {
                    DownloadActivity.this.onDownloadStatusChanged(status, url, filePath);
                    DownloadActivity.this.onDownloadStatusChanged(downloadManager.getStatus(url), url, filePath);
                }
            });
        }
        return downloadManager;
    }

    /** The URL's status after a change; the last argument is the file path or the failure's reason. */
    public abstract void onDownloadStatusChanged(DownloadManager.Status status, String url, String filePath);
}
