/*
 * Keeps a single instance that getInstance creates on first use, locking the class and checking
 * again; destroy nulls the field, so another is built later.
 */
package com.sw.dvblib;

public class DTVFactoryTest {
    private static volatile DTVFactoryTest INSTANCE = null;

    private DTVFactoryTest() {
    }

    public static DTVFactoryTest getInstance() {
        if (INSTANCE == null) {
            synchronized (DTVFactoryTest.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DTVFactoryTest();
                }
            }
        }
        return INSTANCE;
    }

    public void destroy() {
        INSTANCE = null;
    }
}
