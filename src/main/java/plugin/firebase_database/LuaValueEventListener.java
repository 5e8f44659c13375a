/*
 * Relays whole-value updates of a Firebase Realtime Database reference to a Lua callback and
 * registers itself on the reference in its constructor. Each update calls the callback with true
 * and the snapshot value. A cancellation calls it with false and the error message, so the first
 * argument tells success from failure.
 */
package plugin.firebase_database;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import org.love2d.android.LuaCallback;

class LuaValueEventListener implements ValueEventListener, LuaEventListener {
    private DatabaseReference reference;
    private LuaCallback callback;

    LuaValueEventListener(DatabaseReference reference, LuaCallback callback) {
        this.reference = reference;
        this.callback = callback;
        reference.addValueEventListener(this);
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        callback.invokeWith(true, dataSnapshot.getValue());
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        callback.invokeWith(false, databaseError.getMessage());
    }

    @Override
    public void removeEventListener() {
        // Detaches from the reference stored at construction.
        reference.removeEventListener(this);
    }
}
