package org.love2d.android;

import java.util.Arrays;

/**
 * Stand-in for the LÖVE engine's handle on a Lua function, a host that can't be had here: a call
 * prints its arguments. A test may subclass it to record the calls.
 */
public class LuaCallback {

    public void invokeWith(Object... args) {
        System.out.println("Lua call: " + Arrays.deepToString(args));
    }
}
