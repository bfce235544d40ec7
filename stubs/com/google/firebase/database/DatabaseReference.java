package com.google.firebase.database;

/**
 * Stand-in for a Firebase Realtime Database reference (no registry here serves Firebase): setValue
 * keeps the value under the reference's key in its FirebaseDatabase's memory.
 */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String key;

    DatabaseReference(FirebaseDatabase database, String key) {
        this.database = database;
        this.key = key;
    }

    public void setValue(Object value) {
        // A later setValue on the same key replaces the earlier value.
        database.values.put(key, value);
    }
}
