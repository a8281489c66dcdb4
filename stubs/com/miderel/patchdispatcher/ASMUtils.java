// Stand-in for the host's hot-patch dispatcher: no patch is ever installed, so every method runs its own body.
package com.miderel.patchdispatcher;

public class ASMUtils {
    public static IChangeDispatcher getInterface(String classHash, int index) {
        return null;
    }
}
