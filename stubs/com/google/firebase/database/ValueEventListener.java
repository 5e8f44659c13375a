package com.google.firebase.database;

/**
 * Stand-in: hears a path's whole value.
 */
public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    /**
     * This in-memory database never calls onCancelled, while Firebase calls it when a read is
     * refused.
     */
    void onCancelled(DatabaseError databaseError);
}
