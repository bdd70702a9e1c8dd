package com.lorvalin.livechannlsarabic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Hosts the app in Robolectric as a device would: Picasso's provider is created from the manifest's
 * authority, and each test may point the Firebase stand-in at a database file of its own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    @Before
    public void createPicassoProvider() {
        // Picasso.get() takes its context from this provider. It is registered before each test
        // under the manifest's authority, the application id plus ".com.squareup.picasso", so the
        // adapters' Picasso calls work.
        Robolectric.setupContentProvider(PicassoProvider.class, BuildConfig.APPLICATION_ID + ".com.squareup.picasso");
    }

    @After
    public void useSampleDatabase() {
        // Clearing the property after every test sends the next test back to the sample database,
        // so one test's file never carries into another.
        System.clearProperty("firebase.database");
    }

    static JSONObject sampleDatabase() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/database.json")), StandardCharsets.UTF_8));
    }

    static void useDatabase(JSONObject database) throws Exception {
        // Each call writes a new temp file, deleted when the JVM exits, and points
        // "firebase.database" at it.
        File file = File.createTempFile("database", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), database.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database", file.getPath());
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start, resume and visible. Idling afterwards
        // runs the work the activity posted to the main thread while starting.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the splash's timer, which starts the next activity from its own thread. */
    static Intent awaitStarted() throws InterruptedException {
        Intent intent = nextStarted();
        // Polls up to 100 times at 100 ms, about ten seconds, idling each time so work posted from
        // the timer thread runs. Returns null if nothing started.
        for (int i = 0; intent == null && i < 100; i++) {
            Thread.sleep(100);
            idle();
            intent = nextStarted();
        }
        return intent;
    }

    /** The row that the list's adapter binds at this position. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        // Creates and binds a fresh holder instead of reading laid-out children, so a row can be
        // read even when the list was never measured.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
