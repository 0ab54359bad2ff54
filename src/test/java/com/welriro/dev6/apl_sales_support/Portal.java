package com.welriro.dev6.apl_sales_support;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.welriro.dev6.apl_sales_support.network.Connector;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.time.Duration;
import java.util.concurrent.Callable;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts the sales portal stand-in (stubs/server) unless one answers, stops it when the
 * tests end, waits for the app's asynchronous calls and taps list rows as a finger would.
 */
public final class Portal {

    private static Process started;
    /** Mails kept before these tests began belong to earlier runs. */
    private static final long SINCE = System.currentTimeMillis() - 1000;

    private Portal() {
    }

    public static synchronized void ensureRunning() throws Exception {
        if (answers()) {
            return;
        }
        started = new ProcessBuilder("java", "stubs/server/SalesPortal.java")
                .redirectErrorStream(true)
                .redirectOutput(new File("target/portal.log"))
                .start();
        final Process process = started;
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        long end = System.currentTimeMillis() + 60000;
        while (!answers()) {
            if (!started.isAlive() || System.currentTimeMillis() > end) {
                throw new IllegalStateException("The portal stand-in did not start; see target/portal.log");
            }
            Thread.sleep(200);
        }
    }

    /**
     * Runs the step with the stand-in stopped, as on a phone without network, then starts it again
     * (with its seeded data only). Needs the stand-in that these tests started.
     */
    public static synchronized void offline(Callable<?> step) throws Exception {
        ProcessHandle portal = ProcessHandle.current().descendants()
                .filter(p -> p.info().commandLine().orElse("").contains("stubs/server/SalesPortal.java"))
                .findFirst()
                .orElseThrow(() -> new IllegalStateException("Stop the portal stand-in started outside the tests to run this test"));
        portal.destroy();
        portal.onExit().get();
        try {
            step.call();
        } finally {
            ensureRunning();
        }
    }

    /** What {@link #answering} serves, for every path. */
    public static volatile String answer = "";

    /**
     * Runs the step with the stand-in stopped and every https call answered 200 with {@link #answer},
     * as by a faulty server. Needs the stand-in that these tests started.
     */
    public static void answering(Callable<?> step) throws Exception {
        offline(() -> {
            char[] password = "changeit".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream("stubs/server/sales.example.p12")) {
                keys.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress(443), 10);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", exchange -> {
                byte[] body = answer.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
            try {
                return step.call();
            } finally {
                server.stop(0);
            }
        });
    }

    private static boolean answers() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", 80), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for the app");
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Runs what is due on the main looper now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given time pass on the main looper, e.g. for an animation. */
    public static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** The row at the adapter position, with the list laid out tall enough to hold every row. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** A tap in the middle of the row at the adapter position, as RecyclerViewItemClickListener sees it. */
    public static void tapRow(RecyclerView list, int position) {
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the first mail the SMTP stand-in kept in this run that holds the given line, or null. */
    public static String mail(String line) throws IOException {
        File[] files = new File("target/portal/mail").listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.lastModified() < SINCE) {
                    continue;
                }
                String text = new String(java.nio.file.Files.readAllBytes(f.toPath()), java.nio.charset.StandardCharsets.ISO_8859_1);
                if (text.contains(line)) {
                    return text;
                }
            }
        }
        return null;
    }

    /** The end of one Connector call: done once it answered, succeeded when it went through. */
    public static final class Outcome implements Connector.ConnectionCompleteListener {
        public volatile boolean done, succeeded;

        @Override
        public void onSuccess(String result) {
            succeeded = true;
            done = true;
        }

        @Override
        public void onFailure() {
            done = true;
        }
    }
}
