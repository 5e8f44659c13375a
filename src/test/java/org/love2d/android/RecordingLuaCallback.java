/*
 * Keeps each Lua call as Arrays.toString of its arguments instead of calling the base method, e.g.
 * ("interstitial", "closed", "menu") becomes "[interstitial, closed, menu]", and the tests compare
 * the calls list in order.
 */
package org.love2d.android;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Records each Lua call as the text of its arguments, for the tests to compare. */
public class RecordingLuaCallback extends LuaCallback {

    public final List<String> calls = new ArrayList<String>();

    @Override
    public void invokeWith(Object... args) {
        calls.add(Arrays.toString(args));
    }
}
