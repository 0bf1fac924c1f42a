package com.brabelor.dm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One download of one URL. It runs on DownloadManager's worker thread, writes the body to a
 * temporary file beside the final one and hands progress and its end back to the manager.
 */
public class Downloader implements Runnable {

    /**
     * States of one download as the listeners see them. QUEUED is only held until the worker
     * picks the download up; the others are reported through DownloadListener.
     */
    public enum DownloadStatus {
        QUEUED, DOWNLOADING, COMPLETE, FAILED, CANCELLED
    }

    private static final int TIMEOUT = 15000;

    final String strUrl;
    final File fFile;
    final File fTemp;
    volatile DownloadStatus status = DownloadStatus.QUEUED;
    volatile boolean bCancelled = false;
    private final DownloadManager downloadManager;

    Downloader(DownloadManager downloadManager, String strUrl, File fFile) {
        this.downloadManager = downloadManager;
        this.strUrl = strUrl;
        this.fFile = fFile;
        this.fTemp = new File(fFile.getPath() + ".part");
    }

    @Override
    public void run() {
        // A download cancelled while it waited is skipped
        if (!downloadManager.onStarted(this)) {
            return;
        }
        String strReason = null;
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(strUrl).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            int iCode = connection.getResponseCode();
            if (iCode != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + iCode + " " + connection.getResponseMessage());
            }
            int iTotal = connection.getContentLength();
            fTemp.getParentFile().mkdirs();
            in = connection.getInputStream();
            out = new FileOutputStream(fTemp);
            byte[] buffer = new byte[8192];
            long lDone = 0;
            int iLastProgress = 0;
            int iRead;
            while (!bCancelled && (iRead = in.read(buffer)) != -1) {
                out.write(buffer, 0, iRead);
                lDone += iRead;
                // Progress is reported only when the percentage moves; 100 comes with completion
                if (iTotal > 0) {
                    int iProgress = (int) (lDone * 100 / iTotal);
                    if (iProgress != iLastProgress && iProgress < 100) {
                        iLastProgress = iProgress;
                        downloadManager.onProgress(this, iProgress);
                    }
                }
            }
            if (!bCancelled && iTotal > 0 && lDone != iTotal) {
                throw new IOException("Connection lost after " + lDone + " of " + iTotal + " bytes");
            }
        } catch (Exception e) {
            strReason = e.toString();
        } finally {
            close(in);
            close(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
        downloadManager.onFinished(this, strReason);
    }

    private static void close(java.io.Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            // nothing left to do with a stream that will not close
        }
    }
}
