package com.lormeren.kxdevelopers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lormeren.kxdevelopers.global.AppConstant;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Test helpers: the stand-in server, started once a JVM on a copy of stubs/data (so a test may
 * change a file of it), and a bounded wait for Volley's answers on the main looper.
 */
public class StandIn {

    /** Points the app at the stand-in server and returns its data folder. */
    public static File start() throws IOException {
        if (System.getProperty("standin.url") == null) {
            File data = Files.createTempDirectory("standin").toFile();
            for (File file : new File("stubs/data").listFiles()) {
                Files.copy(file.toPath(), new File(data, file.getName()).toPath());
            }
            HttpServer server = StandInServer.start(0, data);
            System.setProperty("standin.url", "http://localhost:" + server.getAddress().getPort());
            System.setProperty("standin.data", data.getPath());
        }
        AppConstant.API_BASE_URL = System.getProperty("standin.url") + "/api";
        AppConstant.LIVE_SCORE_URL = System.getProperty("standin.url") + "/csa";
        return new File(System.getProperty("standin.data"));
    }

    /** Points the app at a port nothing listens on. */
    public static void stop() throws IOException {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        AppConstant.API_BASE_URL = "http://localhost:" + port + "/api";
        AppConstant.LIVE_SCORE_URL = "http://localhost:" + port + "/csa";
    }

    /** Runs the main looper until done holds, for ten seconds at most. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the TextView with that id in view. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Replaces one data file of the stand-in with the given text; returns its old text. */
    public static String replace(File data, String name, String text) throws IOException {
        File file = new File(data, name);
        String old = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return old;
    }

    /** The row view the list's own adapter makes for position i. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }
}
