// Stand-in for the Firebase Realtime Database client: serves the JSON file named by the system
// property "firebase.database" (default stubs/database.json) instead of a server.
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }
}
