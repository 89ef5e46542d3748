/*
 * Hands out a cached handle to the IDTVManager hardware service and, through it, cached handles to
 * its booking, common, EPG, factory-test, player, program, PVR, search and setting objects.
 * getService() looks the manager up on first use. Each sub-object getter calls getService(), asks
 * the manager for its object once and keeps it in a static volatile field. Every getter is static,
 * so all callers in the process share the same handles, and nothing in this class ever resets
 * them.
 */
package com.sw.dvblib;

import android.os.RemoteException;

import vendor.konka.hardware.dtvmanager.V1_0.IDTVBooking;
import vendor.konka.hardware.dtvmanager.V1_0.IDTVCommon;
import vendor.konka.hardware.dtvmanager.V1_0.IDTVEPG;
import vendor.konka.hardware.dtvmanager.V1_0.IDTVFactoryTest;
import vendor.konka.hardware.dtvmanager.V1_0.IDTVManager;
import vendor.konka.hardware.dtvmanager.V1_0.IDTVPVR;
import vendor.konka.hardware.dtvmanager.V1_0.IDTVPlayer;
import vendor.konka.hardware.dtvmanager.V1_0.IDTVProg;
import vendor.konka.hardware.dtvmanager.V1_0.IDTVSearch;
import vendor.konka.hardware.dtvmanager.V1_0.IDTVSetting;

public class DTVService {

    /**
     * Null until a lookup succeeds; getService() reads it without a lock on its fast path, which
     * is why it is volatile.
     */
    private static volatile IDTVManager sRemoteService;
    /**
     * Each of these is filled by its synchronized getter on the first call and returned unchanged
     * after that.
     */
    private static volatile IDTVBooking sDTVBooking;
    private static volatile IDTVCommon sDTVCommon;
    private static volatile IDTVEPG sDTVEPG;
    private static volatile IDTVFactoryTest sDTVFactoryTest;
    private static volatile IDTVPlayer sDTVPlayer;
    private static volatile IDTVProg sDTVProg;
    private static volatile IDTVPVR sDTVPVR;
    private static volatile IDTVSearch sDTVSearch;
    private static volatile IDTVSetting sDTVSetting;

    private static volatile DTVService INSTANCE;

    private DTVService() {
        try {
            // If this lookup throws, sRemoteService stays null and the next getService() looks the
            // service up again.
            sRemoteService = IDTVManager.getService();
        } catch (RemoteException e) {
            // The exception is only printed, so a failed lookup reaches callers as a null return
            // from getService().
            e.printStackTrace();
        }
    }

    public static IDTVManager getService() {
        // This is double-checked locking on sRemoteService, which is volatile; it is checked
        // rather than INSTANCE so that a failed lookup is tried again.
        if (sRemoteService == null) {
            synchronized (DTVService.class) {
                if (sRemoteService == null) {
                    // The constructor does the lookup as a side effect; its write to
                    // sRemoteService is what the second null check sees.
                    INSTANCE = new DTVService();
                }
            }
        }
        return sRemoteService;
    }

    /**
     * Synchronized on DTVService.class, the same lock getService() takes, so two threads can't
     * fetch the booking object twice; a RemoteException from the manager propagates to the caller
     * and leaves the field null for the next try.
     */
    public static synchronized IDTVBooking getDTVBooking() throws RemoteException {
        if (sDTVBooking == null) {
            sDTVBooking = getService().getDTVBookingObj();
        }
        return sDTVBooking;
    }

    public static synchronized IDTVCommon getDTVCommon() throws RemoteException {
        if (sDTVCommon == null) {
            sDTVCommon = getService().getDTVCommonObj();
        }
        return sDTVCommon;
    }

    public static synchronized IDTVEPG getDTVEPG() throws RemoteException {
        if (sDTVEPG == null) {
            sDTVEPG = getService().getDTVEPGObj();
        }
        return sDTVEPG;
    }

    public static synchronized IDTVFactoryTest getDTVFactoryTest() throws RemoteException {
        if (sDTVFactoryTest == null) {
            sDTVFactoryTest = getService().getDTVFactoryTestObj();
        }
        return sDTVFactoryTest;
    }

    public static synchronized IDTVPlayer getDTVPlayer() throws RemoteException {
        if (sDTVPlayer == null) {
            sDTVPlayer = getService().getDTVPlayerObj();
        }
        return sDTVPlayer;
    }

    public static synchronized IDTVProg getDTVProg() throws RemoteException {
        if (sDTVProg == null) {
            sDTVProg = getService().getDTVProgObj();
        }
        return sDTVProg;
    }

    public static synchronized IDTVPVR getDTVPVR() throws RemoteException {
        if (sDTVPVR == null) {
            sDTVPVR = getService().getDTVPVRObj();
        }
        return sDTVPVR;
    }

    public static synchronized IDTVSearch getDTVSearch() throws RemoteException {
        if (sDTVSearch == null) {
            sDTVSearch = getService().getDTVSearchObj();
        }
        return sDTVSearch;
    }

    public static synchronized IDTVSetting getDTVSetting() throws RemoteException {
        if (sDTVSetting == null) {
            sDTVSetting = getService().getDTVSettingObj();
        }
        return sDTVSetting;
    }
}
