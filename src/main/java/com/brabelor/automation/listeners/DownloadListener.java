package com.brabelor.automation.listeners;

import com.brabelor.dm.Downloader;

/**
 * Receives the progress and status changes of downloads, on the main thread.
 */
public interface DownloadListener {

    void onItemDownloadProgressChanged(String url, int progress);

    void onDownloadStatusChanged(Downloader.DownloadStatus status, String url, String filePath);
}
