/*
 * Calls SearchMsgEventEmitter directly on a hand-built MsgModel, with no manager or looper, and
 * checks the recorded callbacks for each search code in p0.
 */
package com.sw.dvblib.msg.emitter;

import static org.junit.Assert.assertEquals;

import com.sw.dvblib.RecordingListener;
import com.sw.dvblib.msg.MsgModel;

import java.util.List;

import org.junit.Test;

public class SearchMsgEventEmitterTest {
    private static List<String> emit(int p0, int p1, int p2, int p3, int p4) {
        MsgModel model = new MsgModel();
        model.p0 = p0;
        model.p1 = p1;
        model.p2 = p2;
        model.p3 = p3;
        model.p4 = p4;
        RecordingListener listener = new RecordingListener();
        new SearchMsgEventEmitter().msgEventHandle(model, listener);
        return listener.events;
    }

    @Test
    public void eachSearchCodeCallsItsCallbackWithTheUnpackedFields() {
        // p2 = currIndex:plp, p3 = sat:freq, p4 = symbol:qam; a high half may reach 0xffff
        assertEquals(List.of("tsOk 9 5 3 11778 27500 4 2"), emit(0, 9, 0x00050002, 0x00032e02, 0x6b6c0004));
        assertEquals(List.of("tsFailed 9 5 1 12500 45000 8 0"), emit(2, 9, 0x00050000, 0x000130d4, 0xafc80008));
        // Code 5 passes p1 and p2 through as allNum and currIndex; codes 7 and 9 pass p1 to p4
        // unsplit as sat, freq, symbol and qam.
        assertEquals(List.of("nitDataOk 4 6"), emit(5, 4, 6, 0, 0));
        assertEquals(List.of("nitLockFailed 1 2 3 4"), emit(7, 1, 2, 3, 4));
        assertEquals(List.of("nitLocking 1 2 3 4"), emit(9, 1, 2, 3, 4));
        // 0xffff0001 gives currIndex 65535, so high halves are read without sign.
        assertEquals(List.of("start 9 65535 3 11778 27500 4 1"), emit(10, 9, 0xffff0001, 0x00032e02, 0x6b6c0004));
        // 0x9c400002 splits into currIndex 40000 and plp 2.
        assertEquals(List.of("finish 7 40000 2"), emit(11, 7, 0x9c400002, 0, 0));
        assertEquals(List.of("dbRefresh"), emit(12, 0, 0, 0, 0));
    }

    @Test
    public void unknownCodesCallNothing() {
        // Codes 4 and 8 fall outside the handled set, so the listener records nothing.
        for (int p0 : new int[] {4, 8}) {
            assertEquals(List.of(), emit(p0, 1, 2, 3, 4));
        }
    }
}
