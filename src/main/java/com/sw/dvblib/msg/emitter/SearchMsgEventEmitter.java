/*
 * Turns a search message into a call on the listener: p0 picks the event and p1 to p4 carry its
 * numbers, some of them split into 16-bit halves before they are passed on.
 */
package com.sw.dvblib.msg.emitter;

import com.sw.dvblib.msg.MsgModel;
import com.sw.dvblib.msg.listener.CallbackListener;

public class SearchMsgEventEmitter implements MsgEventEmitter {
    @Override
    public void msgEventHandle(MsgModel msgModel, CallbackListener listener) {
        // p2..p4 each pack two 16-bit values: high half and low half
        switch (msgModel.p0) {
            case 11:
                // Example: p2 = 0x00050002 gives currIndex 5 and plp 2.
                listener.SEARCH_onSearchFinish(msgModel.p1, (int)((msgModel.p2 & 0xffffffffL) >> 16), msgModel.p2 & 0xffff);
                break;
            case 9:
                // Here p2, p3 and p4 are passed through whole, not split.
                listener.SEARCH_onNITLocking(msgModel.p1, msgModel.p2, msgModel.p3, msgModel.p4);
                break;
            case 7:
                listener.SEARCH_onNITLockFailed(msgModel.p1, msgModel.p2, msgModel.p3, msgModel.p4);
                break;
            case 12:
                listener.SEARCH_onDBRefresh();
                break;
            case 5:
                listener.SEARCH_onNITDataOk(msgModel.p1, msgModel.p2);
                break;
            // Codes 0 to 3 share one unpacking; only 0 is a success, while 1, 2 and 3 are all
            // reported as a failed TS.
            case 0:
            case 1:
            case 2:
            case 3: {
                int allNum = msgModel.p1;
                // Widening to long with the mask keeps the high half unsigned: p2 = 0x80010002
                // gives 32769, where p2 >> 16 would give -32767.
                int currIndex = (int)((msgModel.p2 & 0xffffffffL) >> 16);
                int plp = msgModel.p2 & 0xffff;
                int sat = (int)((msgModel.p3 & 0xffffffffL) >> 16);
                int freq = msgModel.p3 & 0xffff;
                int symbol = (int)((msgModel.p4 & 0xffffffffL) >> 16);
                int qam = msgModel.p4 & 0xffff;
                if (0 == msgModel.p0) {
                    // plp comes from the low half of p2 but is passed last, after qam.
                    listener.SEARCH_onOneTSOk(allNum, currIndex, sat, freq, symbol, qam, plp);
                } else {
                    listener.SEARCH_onOneTsFailed(allNum, currIndex, sat, freq, symbol, qam, plp);
                }
                break;
            }
            case 10: {
                int allNum = msgModel.p1;
                int currIndex = (int)((msgModel.p2 & 0xffffffffL) >> 16);
                int plp = msgModel.p2 & 0xffff;
                int sat = (int)((msgModel.p3 & 0xffffffffL) >> 16);
                int freq = msgModel.p3 & 0xffff;
                int symbol = (int)((msgModel.p4 & 0xffffffffL) >> 16);
                int qam = msgModel.p4 & 0xffff;
                listener.SEARCH_onStartSearch(allNum, currIndex, sat, freq, symbol, qam, plp);
                break;
            }
        }
    }
}
