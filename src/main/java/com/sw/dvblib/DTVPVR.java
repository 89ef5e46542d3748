/*
 * Lazily creates one shared instance, double-checked under the class lock; destroy clears the
 * static field, so a later getInstance makes a fresh one.
 */
package com.sw.dvblib;

public class DTVPVR {
    private static volatile DTVPVR INSTANCE = null;

    private DTVPVR() {
    }

    public static DTVPVR getInstance() {
        if (INSTANCE == null) {
            synchronized (DTVPVR.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DTVPVR();
                }
            }
        }
        return INSTANCE;
    }

    public void destroy() {
        INSTANCE = null;
    }
}
