/*
 * Robolectric tests of DownloadManager against a local HttpServer whose three paths send a fixed
 * random body whole, slowly in pieces, or only half before closing. A listener records each status
 * change as "STATUS url info" and each progress value. await() polls those lists while draining
 * the main looper, where the callbacks land. With MAX_DOWNLOADS at 2 the tests cover a completed
 * download found again by a new manager, the queue limit and cancelling, and failures from a 404
 * and a cut connection.
 */
package com.brabelor.dm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brabelor.automation.helpers.network.DownloadHelper;
import com.brabelor.automation.listeners.DownloadListener;
import com.brabelor.automation.utils.AppConstants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    /**
     * 65536 bytes filled from Random(1) in setUp, so every run serves the same bytes and a saved
     * file can be compared byte for byte.
     */
    private final byte[] body = new byte[64 * 1024];
    private final List<String> events = new ArrayList<String>();
    private final List<Integer> progress = new ArrayList<Integer>();
    private HttpServer server;
    private String base;
    private File folder;
    private DownloadManager dm;

    @Before
    public void setUp() throws Exception {
        new Random(1).nextBytes(body);
        // Port 0 lets the system pick a free port, and base reads the chosen one back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // /file/*: the whole body at once; /slow/*: the body in small pieces; /cut/*: half of it
        server.createContext("/file/", new HttpHandler() {
            public void handle(HttpExchange ex) {
                send(ex, 1, 0);
            }
        });
        server.createContext("/slow/", new HttpHandler() {
            public void handle(HttpExchange ex) {
                send(ex, 64, 50);
            }
        });
        server.createContext("/cut/", new HttpHandler() {
            public void handle(HttpExchange ex) {
                send(ex, -2, 0);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        Context context = RuntimeEnvironment.getApplication();
        folder = new File(new DownloadHelper(context).getStrDefaultFolder());
        // A limit of 2 matches the queue test, where a third addDownload is refused.
        AppConstants.MAX_DOWNLOADS = 2;
        dm = new DownloadManager(context, new DownloadListener() {
            public void onItemDownloadProgressChanged(String url, int p) {
                progress.add(p);
            }

            public void onDownloadStatusChanged(Downloader.DownloadStatus status, String url, String info) {
                events.add(status + " " + url + " " + info);
            }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Sends the body in iParts pieces iSleep ms apart; iParts -2 sends half and closes. */
    private void send(HttpExchange ex, int iParts, int iSleep) {
        try {
            ex.sendResponseHeaders(200, body.length);
            OutputStream out = ex.getResponseBody();
            // For iParts > 0 each piece is length/iParts bytes, e.g. 65536/64 = 1024 for /slow/
            // (about 3.2 s at 50 ms apart) and all 65536 for /file/. A value of -2 gives a
            // 32768-byte half.
            int iStep = iParts > 0 ? body.length / iParts : body.length / 2;
            // For iParts <= 0 only i == 0 passes, so one half is written although the headers
            // promised 65536 bytes, and the client sees the stream end short.
            for (int i = 0; i < body.length && (iParts > 0 || i == 0); i += iStep) {
                out.write(body, i, iStep);
                out.flush();
                Thread.sleep(iSleep);
            }
        } catch (Exception e) {
            // the client went away
        }
        // Runs after both finished and failed writes, so no exchange is left open.
        ex.close();
    }

    /**
     * Polls every 10 ms for up to 10 s, idling the main looper each round so posted callbacks run
     * and update events and progress. Past the deadline the assert fails with "timed out".
     */
    private void await(Callable<Boolean> condition) throws Exception {
        long lEnd = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < lEnd);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /**
     * True once any event starts with the prefix, e.g. "COMPLETE " + url matches "COMPLETE url
     * /saved/path".
     */
    private Callable<Boolean> hasEvent(final String prefix) {
        return new Callable<Boolean>() {
            public Boolean call() {
                for (String s : events) {
                    if (s.startsWith(prefix)) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * list() gives null when the folder is missing or unreadable, which counts as no file. The
     * substring match also catches names with extra characters around the file name.
     */
    private boolean fileNamed(String strName) {
        String[] names = folder.list();
        for (int i = 0; names != null && i < names.length; i++) {
            if (names[i].contains(strName)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void downloadCompletesIntoTheFolderAndIsFoundAfterRestart() throws Exception {
        String url = base + "/file/song.mp3";
        assertEquals(DownloadManager.Status.INCOMPLETE, dm.getStatus(url));
        assertNull(dm.getFilePath(url));
        assertTrue(dm.addDownload(url));
        await(hasEvent("COMPLETE " + url));

        // The first event must be DOWNLOADING and the last COMPLETE with the saved path as its
        // info, and progress must end at 100.
        assertTrue(events.get(0).startsWith("DOWNLOADING " + url));
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
        String strPath = dm.getFilePath(url);
        assertEquals("COMPLETE " + url + " " + strPath, events.get(events.size() - 1));
        assertEquals(folder, new File(strPath).getParentFile());
        assertTrue(strPath.endsWith("song.mp3"));
        assertArrayEquals(body, Files.readAllBytes(new File(strPath).toPath()));
        assertEquals(DownloadManager.Status.COMPLETE, dm.getStatus(url));
        assertTrue(dm.getDownloadList().isEmpty());

        // A second manager with a null listener reports the same status and path, so that state
        // outlives the first instance.
        DownloadManager restarted = new DownloadManager(RuntimeEnvironment.getApplication(), null);
        assertEquals(DownloadManager.Status.COMPLETE, restarted.getStatus(url));
        assertEquals(strPath, restarted.getFilePath(url));
    }

    @Test
    public void queueHoldsMaxDownloadsAndCancelLeavesNoFile() throws Exception {
        final String running = base + "/slow/one.mp3";
        final String queued = base + "/slow/two.mp3";
        assertTrue(dm.addDownload(running));
        assertTrue(dm.addDownload(queued));
        // With two entries listed the limit refuses a third URL, and a URL already listed is
        // refused too.
        assertFalse(dm.addDownload(base + "/slow/three.mp3"));
        assertFalse(dm.addDownload(running));
        assertEquals(2, dm.getDownloadList().size());

        // The first progress value shows the running transfer has begun, so the statuses below are
        // read mid-transfer.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !progress.isEmpty();
            }
        });
        assertEquals(DownloadManager.Status.IN_PROGRESS, dm.getStatus(running));
        assertEquals(DownloadManager.Status.IN_QUEUE, dm.getStatus(queued));
        assertTrue(dm.getFilePath(queued) != null);

        // Both end INCOMPLETE at once, with no path and an empty list, before their CANCELLED
        // events are awaited.
        dm.cancelDownload(queued);
        dm.cancelDownload(running);
        assertEquals(DownloadManager.Status.INCOMPLETE, dm.getStatus(running));
        assertEquals(DownloadManager.Status.INCOMPLETE, dm.getStatus(queued));
        assertNull(dm.getFilePath(running));
        assertTrue(dm.getDownloadList().isEmpty());
        await(hasEvent("CANCELLED " + running));
        await(hasEvent("CANCELLED " + queued));
        // the worker drops the partial file, and nothing completes afterwards
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !fileNamed("one.mp3");
            }
        });
        // The extra pause and looper drain give a late worker time to leave a file or post
        // COMPLETE or FAILED, which the next lines rule out.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertFalse(fileNamed("one.mp3") || fileNamed("two.mp3"));
        assertFalse(hasEvent("COMPLETE").call() || hasEvent("FAILED").call());
        assertEquals(DownloadManager.Status.INCOMPLETE, dm.getStatus(running));
    }

    @Test
    public void missingFileAndLostConnectionEndIncompleteWithTheirReason() throws Exception {
        String missing = base + "/none/song.mp3";
        String cut = base + "/cut/song.mp3";
        assertTrue(dm.addDownload(missing));
        assertTrue(dm.addDownload(cut));
        // A path with no context gets 404 from HttpServer, and the info part carries the
        // IOException text.
        await(hasEvent("FAILED " + missing + " java.io.IOException: HTTP 404"));
        // The cut transfer's reason text is not fixed, so only the prefix is awaited.
        await(hasEvent("FAILED " + cut));

        for (String url : new String[] {missing, cut}) {
            assertEquals(DownloadManager.Status.INCOMPLETE, dm.getStatus(url));
            assertNull(dm.getFilePath(url));
        }
        // Both URLs end in song.mp3, so one check shows that neither left a file.
        assertFalse(fileNamed("song.mp3"));
        assertFalse(hasEvent("COMPLETE").call());
    }
}
