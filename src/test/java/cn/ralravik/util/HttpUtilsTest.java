/*
 * Runs HttpUtils.getGsonFromUrl against a local HttpServer whose handler writes the request
 * method, URI and body into fields and answers with JSON echoing the method. Each test gets a
 * callback that stores the reply or error and whether it ran on the main looper. awaitCallback
 * then pumps the main looper until one of them arrives. The assertions read the fields the handler
 * filled.
 */
package cn.ralravik.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.ralravik.ShellHostApp;

import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's requests through HttpUtils: a query URL goes out as a form POST, and the reply reaches the callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellHostApp.class)
public class HttpUtilsTest {
    private HttpServer server;
    private String base;
    private String method;
    private String path;
    private String body;

    private String response;
    private Exception error;
    private boolean onMainThread;

    @Before
    public void startServer() throws Exception {
        // Port 0 has the system pick a free loopback port, which base reads back once the server
        // has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            // The URI string keeps any query, so comparing it with a bare path shows the query was
            // taken out of the URL.
            path = exchange.getRequestURI().toString();
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] chunk = new byte[1024];
                // read gives -1 at the end of the body, which ends the loop; a request with no
                // body leaves body as an empty string.
                for (int n; (n = in.read(chunk)) > 0; ) {
                    bytes.write(chunk, 0, n);
                }
                body = bytes.toString("UTF-8");
            }
            byte[] reply = ("{\"code\":1,\"echo\":\"" + method + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void queryUrlIsPostedAsFormToTheBarePathAndReplyReachesCallbackOnMainThread() throws Exception {
        HttpUtils.getGsonFromUrl(base + "/user/findPwd?email=a@b.com&type=2&type=3", callback());
        awaitCallback();

        assertEquals("POST", method);
        assertEquals("/user/findPwd", path);
        Map<String, String> form = new HashMap<>();
        // The limit of 2 keeps any '=' inside a value, and both sides are URL-decoded, so values
        // compare in their plain form whatever encoding was used for '@'.
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        assertEquals("a@b.com", form.get("email"));
        // a repeated key keeps the last value
        assertEquals("3", form.get("type"));
        // Exactly two keys, email and type, because the two type entries fold into one.
        assertEquals(2, form.size());
        assertEquals("{\"code\":1,\"echo\":\"POST\"}", response);
        assertTrue(onMainThread);
    }

    @Test
    public void urlWithoutQueryIsFetchedAsIs() throws Exception {
        HttpUtils.getGsonFromUrl(base + "/app/version", callback());
        awaitCallback();

        assertEquals("GET", method);
        assertEquals("/app/version", path);
        assertEquals("{\"code\":1,\"echo\":\"GET\"}", response);
    }

    private StringCallback callback() {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Setting the flag on error as well lets awaitCallback stop on either outcome.
                error = e;
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
            }

            @Override
            public void onResponse(String reply, int id) {
                response = reply;
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
            }
        };
    }

    private void awaitCallback() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // Stops on a reply, on an error or after 10 s; on timeout it returns quietly, and the null
        // response then fails the assertions that follow.
        while (response == null && error == null && System.currentTimeMillis() < deadline) {
            // The request runs off the main thread, so the callback waits as a message on the
            // paused main looper; idling runs it, and the sleep gives the network side time
            // between rounds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
