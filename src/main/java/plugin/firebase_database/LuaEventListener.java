/*
 * Returned by both LuaLoader add methods; after removeEventListener the tests see no more calls on
 * the callback.
 */
package plugin.firebase_database;

/**
 * The handle a game gets back for a database listener; removeEventListener stops its events.
 */
public interface LuaEventListener {

    void removeEventListener();
}
