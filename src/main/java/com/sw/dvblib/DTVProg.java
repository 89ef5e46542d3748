/*
 * Lazily builds one shared instance under the class lock with a double check; destroy clears the
 * field, so the next getInstance creates another.
 */
package com.sw.dvblib;

public class DTVProg {
    private static volatile DTVProg INSTANCE = null;

    private DTVProg() {
    }

    public static DTVProg getInstance() {
        if (INSTANCE == null) {
            synchronized (DTVProg.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DTVProg();
                }
            }
        }
        return INSTANCE;
    }

    public void destroy() {
        INSTANCE = null;
    }
}
