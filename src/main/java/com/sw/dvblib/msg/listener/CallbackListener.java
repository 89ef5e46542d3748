/*
 * Declares the callbacks a DTV client receives, one method per event, grouped by a prefix for
 * timer, player, PVR, EPG and search; every argument is a plain int already decoded from a message
 * by an emitter such as SearchMsgEventEmitter.
 */
package com.sw.dvblib.msg.listener;

public interface CallbackListener {
    /////////////timer////////////
    void TIME_onBroadcastDateTime(int date, int time, int param);
    void TIME_onPlaySoon(int id);
    void TIME_onTimeToPlay(int type, int id, int sat, int tsid, int servid, int evtid);
    void TIME_onRecSoon(int id);
    void TIME_onTimeToRec(int type, int id, int sat, int tsid, int servid, int evtid);

    ////////////player///////////
    void PLAYER_onPlayFinish(int type, int progNo, int progIndex);
    void PLAYER_isLocked(int type, int progNo, int progIndex, int home);
    void PlAYER_isLockTime(int type, int progNo, int progIndex);
    void PLAYER_onOkSignal(int type, int progNo, int progIndex);
    void PLAYER_onNoSignal(int type, int progNo, int progIndex);
    void PLAYER_onUSBCompleted();
    void PLAYER_onUSBRemoved();

    //////////pvr////////////
    void PVRPLAY_onRecFailed(int type, int diskspeed, int recprog, int freespace, int timedur);
    void PVRPLAY_onRecDiskFailed(int type, int diskspeed, int recprog, int freespace, int timedur);
    void PVRPLAY_onPlaybackFailed(int type, int diskspeed, int recprog, int freespace, int timedur);
    void PVRPLAY_onPlaybackSuccess(int type, int diskspeed, int recprog, int freespace, int timedur);
    void PVRPLAY_onTimeShiftRecFailed(int type, int diskspeed, int recprog, int freespace, int timedur);
    void PVRPLAY_onTimeShiftSpaceFailed(int type, int diskspeed, int recprog, int freespace, int timedur);
    void PVR_onPvrPlayModule(int type, int diskspeed, int recprog, int freespace, int timedur);

    //////////epg//////////////
    void EPG_onPfInfoReady(int sat, int tsid, int servid);
    void EPG_onSchInfoReady(int sat, int tsid, int servid);

    //////////search///////////
    void SEARCH_onOneTsFailed( int allNum, int currIndex, int sat, int freq, int symbol, int qam, int plp);
    /**
     * SearchMsgEventEmitter calls this for code 9 and the next method for code 7, passing p1 to p4
     * unchanged.
     */
    void SEARCH_onNITLocking(int sat, int freq, int symbol, int qam);
    void SEARCH_onNITLockFailed(int sat, int freq, int symbol, int qam);
    /**
     * Called for code 11; currIndex and plp are the high and low halves of p2.
     */
    void SEARCH_onSearchFinish(int allNum, int currIndex, int plp);
    /**
     * Called for code 12 and carries no data.
     */
    void SEARCH_onDBRefresh();
    /**
     * Called for code 5 with p1 and p2 unchanged.
     */
    void SEARCH_onNITDataOk(int allNum, int currIndex);
    /**
     * Called for code 0, while codes 1 to 3 go to SEARCH_onOneTsFailed with the same seven values;
     * sat, freq, symbol and qam are halves of p3 and p4.
     */
    void SEARCH_onOneTSOk(int allNum, int currIndex, int sat, int freq, int symbol, int qam, int plp);
    /**
     * Called for code 10 with the same unpacking as SEARCH_onOneTSOk.
     */
    void SEARCH_onStartSearch(int allNum, int currIndex, int sat, int freq, int symbol, int qam, int plp);
    void SEARCH_onBlindScanNewTp(int freq, int polarization, int symbol);
    void SEARCH_onBlindScanFinish();
    void SEARCH_onBlindScanFailed();
    void SEARCH_onBlindScanProgress(int progress);
}
