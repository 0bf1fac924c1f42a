/*
 * Shared helpers for the video screen tests. The constructor resets BaseActivity's static state
 * and starts a local HTTP server; url and list turn test JSON into entities that point at it.
 * openBase and row start the base screen and lay out its grid, while download, idle and waitFor
 * let real background transfers finish as the Robolectric main looper is advanced. The server
 * keeps running until the caller stops it.
 */
package com.brabelor.automation.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brabelor.automation.activities.BaseActivity;
import com.brabelor.automation.entities.network.HomeItemCls;
import com.brabelor.code.activities.SplashActivity;
import com.brabelor.dm.DownloadManager;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/**
 * What the media screen tests share: the entities as SplashActivity sets them, a local server
 * (a path ending in .png is a 20x10 image, any other a 60 KB body sent in ten parts over a second), the base
 * screen on one home item, and a wait that runs the main looper.
 */
class MediaTestKit {
    final HttpServer server;

    MediaTestKit() throws Exception {
        new SplashActivity().setBaseAct(RuntimeEnvironment.getApplication());
        BaseActivity.downloadManager = null;
        BaseActivity.mediaPlayer = null;
        // progressMapBase is static, so progress entries from an earlier test's downloads are
        // cleared before rows can show them.
        BaseActivity.progressMapBase.clear();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", png);
        final byte[] image = png.toByteArray();
        // Port 0 lets the system pick a free port, so url reads the bound port back instead of
        // using a fixed one.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean bImage = exchange.getRequestURI().getPath().endsWith(".png");
            byte[] body = bImage ? image : new byte[60000];
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                // The 60000-byte body goes out in ten 6000-byte chunks with a 100 ms pause after
                // each, about one second in all, so a download can be seen in progress; the image
                // is sent with no pause.
                for (int i = 0; i < body.length; i += 6000) {
                    out.write(body, i, Math.min(6000, body.length - i));
                    out.flush();
                    Thread.sleep(bImage ? 0 : 100);
                }
            } catch (InterruptedException e) {
                // Restores the thread's interrupt flag when a sleep is cut short.
                Thread.currentThread().interrupt();
            }
        });
        // Without an executor HttpServer handles exchanges one at a time on its own thread, so a
        // slow video body would hold back thumbnail requests; the cached pool serves them in
        // parallel.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
    }

    String url(String strPath) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + strPath;
    }

    <T> ArrayList<T> list(Class<T> cls, String... json) {
        ArrayList<T> al = new ArrayList<T>();
        for (String strJson : json)
            al.add(new Gson().fromJson(strJson.replace("URL", url("")).replace('\'', '"'), cls));
        return al;
    }

    /** The base screen on item 1, whose fragment shows the given list. */
    BaseActivity openBase(HomeItemCls item, Intent intent) {
        BaseActivity.alHomeItems = new ArrayList<HomeItemCls>();
        BaseActivity.alHomeItems.add(new HomeItemCls());
        BaseActivity.alHomeItems.add(item);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        idle(0);
        return activity;
    }

    /** Lays the grid out and returns one of its rows. */
    static View row(RecyclerView rv, int iRow) {
        // Measuring and laying out at 480x800 makes the RecyclerView bind the rows that fit; a
        // position outside that area has no holder and the call fails with a NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(iRow).itemView;
    }

    static void playMusic() throws Exception {
        // Port 9 is never contacted, since the shadow player only needs the registered 60-second
        // media info to prepare and start.
        String strSong = "http://127.0.0.1:9/song.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(strSong), new ShadowMediaPlayer.MediaInfo(60000, 0));
        BaseActivity.mediaPlayer = new BaseActivity.BasePlayer();
        BaseActivity.mediaPlayer.setDataSource(strSong);
        BaseActivity.mediaPlayer.prepare();
        BaseActivity.mediaPlayer.start();
    }

    /** Downloads the links for real and returns the manager. */
    static DownloadManager download(String... urls) throws Exception {
        final DownloadManager downloadManager = new DownloadManager(RuntimeEnvironment.getApplication(), null);
        for (final String url : urls) {
            downloadManager.addDownload(url);
            // Each link is waited for before the next is added, so downloads run one after
            // another.
            waitFor(() -> downloadManager.getStatus(url) == DownloadManager.Status.COMPLETE);
        }
        return downloadManager;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 1000 rounds of a 5 ms real sleep plus 20 ms of main looper time, roughly five
        // seconds of wall time, give background threads time to work and let their posted
        // callbacks run. The condition is checked once more after the loop, so success in the last
        // round still passes.
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            Thread.sleep(5);
            idle(20);
        }
        if (!condition.call())
            throw new AssertionError("timed out");
    }
}
