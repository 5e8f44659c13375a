/*
 * Each add method looks up the path in the shared FirebaseDatabase instance and wraps that
 * reference and the Lua callback in a listener object, which the tests show sends events as soon
 * as it is made.
 */
package plugin.firebase_database;

import com.google.firebase.database.FirebaseDatabase;

import org.love2d.android.LuaCallback;

/**
 * Forwards the events of a database path to a Lua callback, until the game removes the listener
 * it gets back.
 */
public class LuaLoader {

    /**
     * Child events arrive per direct child, as ("added", key, value, previousKey), ("changed",
     * ...) and ("removed", key, oldValue) in the tests.
     */
    public LuaEventListener addChildEventListener(String path, LuaCallback callback) {
        return new LuaChildEventListener(FirebaseDatabase.getInstance().getReference(path), callback);
    }

    public LuaEventListener addValueEventListener(String path, LuaCallback callback) {
        return new LuaValueEventListener(FirebaseDatabase.getInstance().getReference(path), callback);
    }
}
