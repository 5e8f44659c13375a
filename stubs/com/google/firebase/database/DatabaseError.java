package com.google.firebase.database;

/**
 * Stand-in: the reason the server gives when it cancels a listener.
 */
public class DatabaseError {

    private final String message;

    /**
     * Public here and taking only a message; Firebase's own DatabaseError has no public
     * constructor and is made through static factories such as fromCode, with a code as well as a
     * message.
     */
    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
