package com.google.firebase.database;

/**
 * Stand-in for a path in the Firebase Realtime Database; see FirebaseDatabase.
 */
public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public void addChildEventListener(ChildEventListener listener) {
        database.addListener(path, listener);
    }

    public void addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.removeListener(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(listener);
    }

    /**
     * Writes as another client would; null removes the node.
     */
    public void setValue(Object value) {
        // Firebase's setValue returns a Task that completes later, but this one returns nothing
        // and applies the write before it returns.
        database.setValue(path, value);
    }
}
