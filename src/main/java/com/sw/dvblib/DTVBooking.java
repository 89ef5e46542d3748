/*
 * Keeps one lazily built instance, created under the class lock after a volatile double check;
 * destroy clears it, so the next getInstance makes another.
 */
package com.sw.dvblib;

public class DTVBooking {
    private static volatile DTVBooking INSTANCE = null;

    private DTVBooking() {
    }

    public static DTVBooking getInstance() {
        if (INSTANCE == null) {
            synchronized (DTVBooking.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DTVBooking();
                }
            }
        }
        return INSTANCE;
    }

    public void destroy() {
        INSTANCE = null;
    }
}
