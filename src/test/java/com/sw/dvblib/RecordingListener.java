/*
 * Test listener that turns each of the eight search callbacks it overrides into one string, the
 * callback's short tag then its arguments in parameter order, so a test can compare the whole
 * sequence with List.of.
 */
package com.sw.dvblib;

import com.sw.dvblib.msg.listener.CallbackListenerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Writes down each search callback it gets, with its arguments. */
public class RecordingListener extends CallbackListenerAdapter {
    /**
     * A plain ArrayList, filled on whatever thread calls the callbacks: the main looper in
     * MsgDeliveryTest, the test's own thread in SearchMsgEventEmitterTest.
     */
    public final List<String> events = new ArrayList<>();

    @Override
    public void SEARCH_onOneTsFailed(int allNum, int currIndex, int sat, int freq, int symbol, int qam, int plp) {
        // For example allNum 9, currIndex 5, sat 1, freq 12500, symbol 45000, qam 8 and plp 0 read
        // "tsFailed 9 5 1 12500 45000 8 0".
        events.add("tsFailed " + allNum + " " + currIndex + " " + sat + " " + freq + " " + symbol + " " + qam + " " + plp);
    }

    @Override
    public void SEARCH_onNITLocking(int sat, int freq, int symbol, int qam) {
        events.add("nitLocking " + sat + " " + freq + " " + symbol + " " + qam);
    }

    @Override
    public void SEARCH_onNITLockFailed(int sat, int freq, int symbol, int qam) {
        events.add("nitLockFailed " + sat + " " + freq + " " + symbol + " " + qam);
    }

    @Override
    public void SEARCH_onSearchFinish(int allNum, int currIndex, int plp) {
        events.add("finish " + allNum + " " + currIndex + " " + plp);
    }

    @Override
    public void SEARCH_onDBRefresh() {
        events.add("dbRefresh");
    }

    @Override
    public void SEARCH_onNITDataOk(int allNum, int currIndex) {
        events.add("nitDataOk " + allNum + " " + currIndex);
    }

    @Override
    public void SEARCH_onOneTSOk(int allNum, int currIndex, int sat, int freq, int symbol, int qam, int plp) {
        events.add("tsOk " + allNum + " " + currIndex + " " + sat + " " + freq + " " + symbol + " " + qam + " " + plp);
    }

    @Override
    public void SEARCH_onStartSearch(int allNum, int currIndex, int sat, int freq, int symbol, int qam, int plp) {
        events.add("start " + allNum + " " + currIndex + " " + sat + " " + freq + " " + symbol + " " + qam + " " + plp);
    }
}
