/*
 * Holds a single instance that the first getInstance builds under the class lock after rechecking;
 * destroy clears it so the next call rebuilds.
 */
package com.sw.dvblib;

public class DTVSetting {
    private static volatile DTVSetting INSTANCE = null;

    private DTVSetting() {
    }

    public static DTVSetting getInstance() {
        if (INSTANCE == null) {
            synchronized (DTVSetting.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DTVSetting();
                }
            }
        }
        return INSTANCE;
    }

    public void destroy() {
        INSTANCE = null;
    }
}
