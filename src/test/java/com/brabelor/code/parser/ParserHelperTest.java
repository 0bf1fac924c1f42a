/*
 * Robolectric tests of ParserHelper's catalogue loading and its encrypted cache in
 * DownloadHelper's default folder. The first test reads the asset named by
 * R.string.Json_name_in_assets and expects a cached copy without the plain key "Category". It then
 * shows that a cache written with EncryptionHelper is read instead of the asset. The second serves
 * JSON from a local HttpServer, expects it parsed and cached under the given name, and reads it
 * back through parseArticles with no active network.
 */
package com.brabelor.code.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.R;
import com.brabelor.automation.helpers.network.DownloadHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ParserHelperTest {

    /**
     * One category titled "Served" plus AppType 2, read back below as getiAppCategory() == 2 and
     * as the first category's title.
     */
    private static final String JSON = "{\"Category\":[{\"Id\":1,\"Title\":\"Served\",\"Type\":1}],\"AppType\":2}";

    private final Context context = RuntimeEnvironment.getApplication();

    private File cached(String name) {
        return new File(new DownloadHelper(context).getStrDefaultFolder() + name);
    }

    @Test
    public void assetIsCachedEncryptedThenTheCacheIsRead() throws Exception {
        String name = context.getString(R.string.Json_name_in_assets);
        AudioContainer fromAsset = new ParserHelper(context).parseOffLineArticleJson("http://127.0.0.1:9/none", name);
        assertFalse(fromAsset.getAlCategories().isEmpty());
        String stored = new String(Files.readAllBytes(cached(name).toPath()), StandardCharsets.UTF_8);
        // The plain key missing from the stored file shows the JSON was not written as is.
        assertFalse(stored.contains("Category"));

        // A newer cached (encrypted) catalogue wins over the asset.
        Files.write(cached(name).toPath(), EncryptionHelper.getInstance(context).encryptString(JSON)
                .getBytes(StandardCharsets.UTF_8));
        AudioContainer fromCache = new ParserHelper(context).parseOffLineArticleJson("http://127.0.0.1:9/none", name);
        assertEquals("Served", fromCache.getAlCategories().get(0).getTitle());
    }

    @Test
    public void serviceUrlIsParsedAndCachedThenReadOffline() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers every request with the JSON and its exact byte length, then closes the body
        // stream.
        server.createContext("/catalogue", exchange -> {
            byte[] body = JSON.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/catalogue";
            // No asset of that name: the service URL is read and its answer cached, encrypted.
            AudioContainer served = new ParserHelper(context).parseOffLineArticleJson(url, "remote.json");
            assertEquals(2, served.getiAppCategory());
            assertTrue(cached("remote.json").exists());
        } finally {
            // Stopping in finally frees the port even when an assertion above fails.
            server.stop(0);
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so the only place the "Served"
        // title can come from is the cached remote.json.
        shadowOf(cm).setActiveNetworkInfo(null);
        AudioContainer offline = new ParserHelper(context).parseArticles("http://127.0.0.1:9/none", "remote.json");
        assertEquals("Served", offline.getAlCategories().get(0).getTitle());
    }
}
