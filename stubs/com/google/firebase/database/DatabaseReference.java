// Stand-in for the Firebase Realtime Database client: a path in the JSON database file. Each
// listener reads the file and is answered on the main looper; a value listener is answered again
// whenever setValue changes its data, until it is removed.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {

    /** The value listeners not yet removed. */
    private static final List<Listening> listening = new ArrayList<>();

    private final String[] path;

    DatabaseReference(String[] path) {
        this.path = path;
    }

    /**
     * A slash stays inside one key here, where Firebase splits it into nested children; bad keys
     * throw IllegalArgumentException, not DatabaseException.
     */
    public DatabaseReference child(String key) {
        if (key == null || key.matches(".*[.#$\\[\\]].*")) {
            throw new IllegalArgumentException("Invalid Firebase Database path: " + key);
        }
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = key;
        return new DatabaseReference(childPath);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Listening registration = new Listening(this, listener);
        listening.add(registration);
        registration.answer(true);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Listening(this, listener).answer(false);
    }

    public void removeEventListener(ValueEventListener listener) {
        listening.removeIf(registration -> registration.listener == listener
                && Arrays.equals(registration.reference.path, path));
    }

    /** Writes the value here (null removes it) and answers each value listener whose data changed. */
    public void setValue(Object value) throws IOException, JSONException {
        String file = file();
        JSONObject root = (JSONObject) parse(file);
        Map<Listening, String> before = new LinkedHashMap<>();
        for (Listening registration : listening) {
            if (registration.file.equals(file)) {
                before.put(registration, String.valueOf(registration.reference.snapshot(root).getValue()));
            }
        }
        JSONObject parent = root;
        for (int i = 0; i < path.length - 1; i++) {
            if (parent.optJSONObject(path[i]) == null) {
                parent.put(path[i], new JSONObject());
            }
            parent = parent.getJSONObject(path[i]);
        }
        parent.put(path[path.length - 1], value == null ? null : JSONObject.wrap(value));
        Files.write(Paths.get(file), root.toString().getBytes(StandardCharsets.UTF_8));
        for (Map.Entry<Listening, String> watched : before.entrySet()) {
            if (!watched.getValue().equals(String.valueOf(watched.getKey().reference.snapshot(root).getValue()))) {
                watched.getKey().answer(true);
            }
        }
    }

    private static String file() {
        return System.getProperty("firebase.database", "stubs/database.json");
    }

    private static Object parse(String file) throws IOException, JSONException {
        return new JSONTokener(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).nextValue();
    }

    private DataSnapshot snapshot(Object root) {
        DataSnapshot snapshot = new DataSnapshot(null, root);
        for (String key : path) {
            snapshot = snapshot.child(key);
        }
        return snapshot;
    }

    /** A listener on a path of the database file that was in use when it was added. */
    private static class Listening {
        final String file = file();
        final DatabaseReference reference;
        final ValueEventListener listener;

        Listening(DatabaseReference reference, ValueEventListener listener) {
            this.reference = reference;
            this.listener = listener;
        }

        /** Posts the data, or a cancel if the file can't be read; a kept listener only while registered. */
        void answer(boolean kept) {
            Runnable answer;
            try {
                DataSnapshot data = reference.snapshot(parse(file));
                answer = () -> listener.onDataChange(data);
            } catch (IOException | JSONException e) {
                answer = () -> listener.onCancelled(new DatabaseError());
            }
            Runnable run = answer;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!kept || listening.contains(this)) {
                    run.run();
                }
            });
        }
    }
}
