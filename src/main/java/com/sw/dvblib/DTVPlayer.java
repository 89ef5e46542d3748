/*
 * Holds one instance, built by the first getInstance under the class lock after a second check;
 * destroy nulls it so the next call rebuilds.
 */
package com.sw.dvblib;

public class DTVPlayer {
    private static volatile DTVPlayer INSTANCE = null;

    private DTVPlayer() {
    }

    public static DTVPlayer getInstance() {
        if (INSTANCE == null) {
            synchronized (DTVPlayer.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DTVPlayer();
                }
            }
        }
        return INSTANCE;
    }

    public void destroy() {
        INSTANCE = null;
    }
}
