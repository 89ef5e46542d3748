/*
 * Holds one shared instance, built on first getInstance under the class lock with a double check;
 * destroy nulls it so a later call rebuilds.
 */
package com.sw.dvblib;

public class DTVCommon {
    private static volatile DTVCommon INSTANCE = null;

    private DTVCommon() {
    }

    public static DTVCommon getInstance() {
        if (INSTANCE == null) {
            synchronized (DTVCommon.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DTVCommon();
                }
            }
        }
        return INSTANCE;
    }

    public void destroy() {
        INSTANCE = null;
    }
}
