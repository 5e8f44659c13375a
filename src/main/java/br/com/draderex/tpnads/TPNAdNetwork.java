/*
 * Gives every ad network plug-in one start-up path: initialize stores the Lua listener, has the
 * subclass build its wrappers, then has it read its options and start its SDK. Wrappers in this
 * package reach the listener through the package field, and the video start and end calls go to
 * the same listener with no ad kind.
 */
package br.com.draderex.tpnads;

import android.os.Bundle;

import org.love2d.android.LuaCallback;

import java.util.ArrayList;

/**
 * Base of every ad network plug-in: the host initializes it with the game's options and a Lua
 * listener, and its wrappers pass the network's events on to that listener.
 */
public abstract class TPNAdNetwork {

    protected ArrayList<Object> wrappers = new ArrayList<Object>();

    /**
     * Package-private so the wrappers read it directly; null until initialize runs.
     */
    LuaCallback listener;

    /**
     * The listener is set before init so callbacks raised during start-up find it, and wrappers
     * are built before init so they are there when its callbacks arrive. A second call, as some
     * tests make, swaps the listener and runs both hooks again; if init throws, the listener stays
     * set.
     */
    public void initialize(Bundle options, LuaCallback listener) {
        this.listener = listener;
        addWrappers();
        init(options);
    }

    protected abstract void init(Bundle options);

    protected abstract void addWrappers();

    /**
     * Tells the game that a video ad plays, so it can pause its sound until notifyVideoEnded.
     */
    protected void notifyVideoStarted() {
        listener.invokeWith("videoStarted");
    }

    protected void notifyVideoEnded() {
        listener.invokeWith("videoEnded");
    }

    /**
     * Called by the host from the activity's lifecycle; networks that track it override these.
     */
    public void onResume() {
    }

    public void onPause() {
    }
}
