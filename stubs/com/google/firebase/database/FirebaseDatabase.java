package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Stand-in for the Firebase Realtime Database, whose server can't be had here: a small working
 * in-memory database. A node with children is a map of them in key order; writing null removes a
 * node. Listeners hear of each change at or below their path at once, on the writer's thread.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private Object root;
    private final Map<Object, String> listeners = new LinkedHashMap<Object, String>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    synchronized void addListener(String path, Object listener) {
        listeners.put(listener, path);
        if (listener instanceof ValueEventListener) {
            ((ValueEventListener) listener).onDataChange(new DataSnapshot(key(path), get(root, path)));
        } else {
            dispatch(listener, path, null);
        }
    }

    synchronized void removeListener(Object listener) {
        listeners.remove(listener);
    }

    synchronized void setValue(String path, Object value) {
        Object before = root;
        // The value is kept as the object given, whereas Firebase converts written objects into
        // maps, lists and wrapper values.
        root = put(root, path.split("/"), 0, value);
        for (Map.Entry<Object, String> entry : new ArrayList<Map.Entry<Object, String>>(listeners.entrySet())) {
            // Listeners are called here inside the synchronized write, while Firebase raises its
            // events later on the main thread.
            dispatch(entry.getKey(), entry.getValue(), before);
        }
    }

    /**
     * Tells a listener at path what changed there between the old root and the current one.
     */
    private void dispatch(Object listener, String path, Object oldRoot) {
        Object before = get(oldRoot, path), after = get(root, path);
        if (Objects.equals(before, after)) return;
        if (listener instanceof ValueEventListener) {
            ((ValueEventListener) listener).onDataChange(new DataSnapshot(key(path), after));
            return;
        }
        ChildEventListener childListener = (ChildEventListener) listener;
        Map<String, Object> old = children(before), now = children(after);
        for (Map.Entry<String, Object> child : old.entrySet()) {
            if (!now.containsKey(child.getKey())) {
                childListener.onChildRemoved(new DataSnapshot(child.getKey(), child.getValue()));
            }
        }
        String previous = null;
        for (Map.Entry<String, Object> child : now.entrySet()) {
            DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
            if (!old.containsKey(child.getKey())) {
                childListener.onChildAdded(snapshot, previous);
            } else if (!Objects.equals(old.get(child.getKey()), child.getValue())) {
                childListener.onChildChanged(snapshot, previous);
            }
            previous = child.getKey();
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> children(Object node) {
        // A TreeMap orders keys as strings, so "10" comes before "9". Firebase puts keys that
        // parse as 32-bit integers first, in numeric order.
        return node instanceof Map ? new TreeMap<String, Object>((Map<String, Object>) node) : Collections.<String, Object>emptyMap();
    }

    private static Object get(Object node, String path) {
        for (String key : path.split("/")) {
            if (key.isEmpty()) continue;
            node = children(node).get(key);
        }
        return node;
    }

    /**
     * Returns a copy of node with value at the given keys; the old tree is left as it was.
     */
    private static Object put(Object node, String[] keys, int i, Object value) {
        if (i == keys.length) return value;
        if (keys[i].isEmpty()) return put(node, keys, i + 1, value);
        Map<String, Object> map = new TreeMap<String, Object>(children(node));
        Object child = put(map.get(keys[i]), keys, i + 1, value);
        if (child == null) map.remove(keys[i]);
        else map.put(keys[i], child);
        return map.isEmpty() ? null : map;
    }

    private static String key(String path) {
        String[] keys = path.split("/");
        return keys.length == 0 ? null : keys[keys.length - 1];
    }
}
