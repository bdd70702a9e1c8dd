// Stand-in for the Firebase Realtime Database client: a path in the JSON database file. Each
// listener reads the file once and is answered on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

public class DatabaseReference {

    private final String[] path;

    DatabaseReference(String[] path) {
        this.path = path;
    }

    public DatabaseReference child(String key) {
        if (key == null || key.matches(".*[.#$\\[\\]].*")) {
            throw new IllegalArgumentException("Invalid Firebase Database path: " + key);
        }
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = key;
        return new DatabaseReference(childPath);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Runnable answer;
        try {
            String file = System.getProperty("firebase.database", "stubs/database.json");
            DataSnapshot snapshot = new DataSnapshot(null, new JSONTokener(
                    new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).nextValue());
            for (String key : path) {
                snapshot = snapshot.child(key);
            }
            DataSnapshot data = snapshot;
            answer = () -> listener.onDataChange(data);
        } catch (IOException | JSONException e) {
            answer = () -> listener.onCancelled(new DatabaseError());
        }
        new Handler(Looper.getMainLooper()).post(answer);
        return listener;
    }
}
