/*
 * Forwards child-level events from a Firebase Realtime Database reference to a Lua callback. The
 * constructor registers the listener on the reference, so events can arrive as soon as it returns.
 * Each event calls the callback with an event name, the child's key and value, and, for add,
 * change and move, the previous sibling's name. removeEventListener detaches the listener from the
 * same reference it was built with.
 */
package plugin.firebase_database;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import org.love2d.android.LuaCallback;

class LuaChildEventListener implements ChildEventListener, LuaEventListener {

    private DatabaseReference reference;
    private LuaCallback callback;

    LuaChildEventListener(DatabaseReference reference, LuaCallback callback) {
        this.reference = reference;
        this.callback = callback;
        // Registration happens here, so no separate start call is needed.
        reference.addChildEventListener(this);
    }

    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
        callback.invokeWith("added", dataSnapshot.getKey(), dataSnapshot.getValue(), previousChildName);
    }

    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
        callback.invokeWith("changed", dataSnapshot.getKey(), dataSnapshot.getValue(), previousChildName);
    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {
        // Firebase gives no previous child name on removal, so the callback gets three arguments
        // here instead of four.
        callback.invokeWith("removed", dataSnapshot.getKey(), dataSnapshot.getValue());
    }

    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {
        callback.invokeWith("moved", dataSnapshot.getKey(), dataSnapshot.getValue(), previousChildName);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // On cancel, only the error message follows the event name.
        callback.invokeWith("cancelled", databaseError.getMessage());
    }

    @Override
    public void removeEventListener() {
        // Uses the reference stored at construction, so it must be called on the same object that
        // registered itself.
        reference.removeEventListener(this);
    }
}
