/*
 * Drives the Firebase database LuaLoader through writes on the shared database and checks, in
 * order, what each listener sends to a RecordingLuaCallback. Each test uses its own path, since
 * FirebaseDatabase.getInstance() is shared by all of them.
 */
package plugin.firebase_database;

import static org.junit.Assert.assertEquals;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.love2d.android.RecordingLuaCallback;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LuaLoaderTest {

    /**
     * A fresh recorder per test, since JUnit makes a new instance for each test method.
     */
    private final RecordingLuaCallback callback = new RecordingLuaCallback();

    private static void write(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
    }

    @Test
    public void childEventsReachTheCallbackUntilTheListenerIsRemoved() {
        // Written before attaching, so the first expected event shows existing children are
        // reported as added when the listener is made.
        write("rooms/b", "Bob");
        LuaEventListener listener = new LuaLoader().addChildEventListener("rooms", callback);
        write("rooms/a", "Ann");
        // The fourth argument is the key of the sibling before it: "a" sorts before "b", while the
        // first two adds had none before them and give null.
        write("rooms/b", "Ben");
        // A removal carries the old value and no previous key.
        write("rooms/a", null);
        listener.removeEventListener();
        // Written after removal, so "c" must not appear.
        write("rooms/c", "Cy");

        assertEquals(Arrays.asList("[added, b, Bob, null]", "[added, a, Ann, null]",
                "[changed, b, Ben, a]", "[removed, a, Ann]"), callback.calls);
    }

    @Test
    public void valueEventsReachTheCallbackUntilTheListenerIsRemoved() {
        // The first expected call, [true, null], is the value at attach time, before anything is
        // written; true marks a value and false a cancellation.
        LuaEventListener listener = new LuaLoader().addValueEventListener("scores", callback);
        write("scores/ann", 5);
        // Replaces the whole node, so the map {ann=5} gives way to the plain 7.
        write("scores", 7);
        listener.removeEventListener();
        write("scores", 8);

        assertEquals(Arrays.asList("[true, null]", "[true, {ann=5}]", "[true, 7]"), callback.calls);
    }

    @Test
    public void cancellationReachesTheCallbackWithItsMessage() {
        LuaLoader loader = new LuaLoader();
        ((ChildEventListener) loader.addChildEventListener("secret", callback)).onCancelled(new DatabaseError("Permission denied"));
        ((ValueEventListener) loader.addValueEventListener("secret", callback)).onCancelled(new DatabaseError("Permission denied"));

        // The value listener first reports its empty initial value on attach, then the cancel as
        // false with the message.
        assertEquals(Arrays.asList("[cancelled, Permission denied]", "[true, null]", "[false, Permission denied]"), callback.calls);
    }
}
