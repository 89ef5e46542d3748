/*
 * Keeps one lazily made instance, created under the class lock after a volatile double check;
 * destroy nulls it, so a later getInstance makes another.
 */
package com.sw.dvblib;

public class DTVSearch {
    private static volatile DTVSearch INSTANCE = null;

    private DTVSearch() {
    }

    public static DTVSearch getInstance() {
        if (INSTANCE == null) {
            synchronized (DTVSearch.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DTVSearch();
                }
            }
        }
        return INSTANCE;
    }

    public void destroy() {
        INSTANCE = null;
    }
}
