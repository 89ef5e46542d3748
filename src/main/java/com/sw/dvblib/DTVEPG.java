/*
 * Lazily builds one shared instance under the class lock after a second null check; destroy drops
 * it, and the next getInstance creates another.
 */
package com.sw.dvblib;

public class DTVEPG {
    private static volatile DTVEPG INSTANCE = null;

    private DTVEPG() {
    }

    public static DTVEPG getInstance() {
        if (INSTANCE == null) {
            synchronized (DTVEPG.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DTVEPG();
                }
            }
        }
        return INSTANCE;
    }

    public void destroy() {
        INSTANCE = null;
    }
}
