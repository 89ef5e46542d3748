/*
 * Shows an app following a channel search: it registers a listener under callback id 1 that prints
 * found and failed transport streams and the search end, plays the HAL by sending three search
 * messages, then lets the main looper deliver them and destroys the manager.
 */
package com.sw.dvblib;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sw.dvblib.msg.EmitterLoader;
import com.sw.dvblib.msg.listener.CallbackListenerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vendor.konka.hardware.dtvmanager.V1_0.DTVManagerStandIn;
import vendor.konka.hardware.dtvmanager.V1_0.HMsg_Struct;

/**
 * An app that follows a channel search: run with mvn -B test -Dtest=SearchExample.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchExample {
    @Test
    public void followASearch() throws Exception {
        DTVManager manager = DTVManager.getInstance();
        // Extending CallbackListenerAdapter lets the listener override only the three callbacks it
        // prints.
        manager.registerMsgEvent(1).setCallbackListener(new CallbackListenerAdapter() {
            @Override
            public void SEARCH_onOneTSOk(int allNum, int currIndex, int sat, int freq, int symbol, int qam, int plp) {
                System.out.println("TS " + currIndex + " of " + allNum + " found: sat " + sat + ", freq " + freq
                        + ", symbol " + symbol + ", qam " + qam + ", plp " + plp);
            }

            @Override
            public void SEARCH_onOneTsFailed(int allNum, int currIndex, int sat, int freq, int symbol, int qam, int plp) {
                System.out.println("TS " + currIndex + " of " + allNum + " failed: sat " + sat + ", freq " + freq
                        + ", symbol " + symbol + ", qam " + qam + ", plp " + plp);
            }

            @Override
            public void SEARCH_onSearchFinish(int allNum, int currIndex, int plp) {
                System.out.println("search finished: " + allNum + " TS, last " + currIndex + ", plp " + plp);
            }
        });

        // The HAL's part, as the device would send it: p2..p4 pack index:plp, sat:freq, symbol:qam.
        sendSearch(0, 2, 1 << 16, (1 << 16) | 11778, (27500 << 16) | 4);
        // 45000 << 16 is past the int range and goes negative, yet the emitter reads the high half
        // as 45000, as its unit test shows for 0xafc80008.
        sendSearch(1, 2, 2 << 16, (1 << 16) | 12500, (45000 << 16) | 8);
        // p0 11 ends the search: allNum 2, and p2 2 << 16 gives currIndex 2 with plp 0, printed as
        // "search finished: 2 TS, last 2, plp 0".
        sendSearch(11, 2, 2 << 16, 0, 0);
        // sendSearch does not idle the looper, so all three messages are handled here in the order
        // sent.
        shadowOf(Looper.getMainLooper()).idle();

        manager.destroy();
    }

    private static void sendSearch(int p0, int p1, int p2, int p3, int p4) throws Exception {
        HMsg_Struct msg = new HMsg_Struct();
        msg.From_M = EmitterLoader.MODULE_SEARCH;
        msg.param0 = p0;
        msg.param1 = p1;
        msg.param2 = p2;
        msg.param3 = p3;
        msg.param4 = p4;
        DTVManagerStandIn.SERVICE.send(msg);
    }
}
