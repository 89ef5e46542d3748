/*
 * Gives every CallbackListener method an empty body, so a listener can extend this and override
 * only the events it cares about, while all others are silently dropped. It holds no state and
 * adds no methods of its own. Because it is declared abstract, it must be subclassed, for example
 * as an anonymous class, even though nothing in it is abstract.
 */
package com.sw.dvblib.msg.listener;

public abstract class CallbackListenerAdapter implements CallbackListener {
    /////////////timer////////////
    @Override
    public void TIME_onBroadcastDateTime(int date, int time, int param) {}

    /**
     * Each of these bodies ignores its arguments, and overriding one replaces the no-op entirely,
     * so there is no super call to keep.
     */
    @Override
    public void TIME_onPlaySoon(int id) {}

    @Override
    public void TIME_onTimeToPlay(int type, int id, int sat, int tsid, int servid, int evtid) {}

    @Override
    public void TIME_onRecSoon(int id) {}

    @Override
    public void TIME_onTimeToRec(int type, int id, int sat, int tsid, int servid, int evtid) {}

    ///////////player///////////
    @Override
    public void PLAYER_onPlayFinish(int type, int progNo, int progIndex) {}

    @Override
    public void PLAYER_isLocked(int type, int progNo, int progIndex, int home) {}

    @Override
    public void PlAYER_isLockTime(int type, int progNo, int progIndex) {}

    @Override
    public void PLAYER_onOkSignal(int type, int progNo, int progIndex) {}

    @Override
    public void PLAYER_onNoSignal(int type, int progNo, int progIndex) {}

    @Override
    public void PLAYER_onUSBCompleted() {}

    @Override
    public void PLAYER_onUSBRemoved() {}

    ////////////pvr/////////////
    @Override
    public void PVRPLAY_onRecFailed(int type, int diskspeed, int recprog, int freespace, int timedur) {}

    @Override
    public void PVRPLAY_onRecDiskFailed(int type, int diskspeed, int recprog, int freespace, int timedur) {}

    @Override
    public void PVRPLAY_onPlaybackFailed(int type, int diskspeed, int recprog, int freespace, int timedur) {}

    @Override
    public void PVRPLAY_onPlaybackSuccess(int type, int diskspeed, int recprog, int freespace, int timedur) {}

    @Override
    public void PVRPLAY_onTimeShiftRecFailed(int type, int diskspeed, int recprog, int freespace, int timedur) {}

    @Override
    public void PVRPLAY_onTimeShiftSpaceFailed(int type, int diskspeed, int recprog, int freespace, int timedur) {}

    @Override
    public void PVR_onPvrPlayModule(int type, int diskspeed, int recprog, int freespace, int timedur) {}

    ////////////epg/////////////
    @Override
    public void EPG_onPfInfoReady(int sat, int tsid, int servid) {}

    @Override
    public void EPG_onSchInfoReady(int sat, int tsid, int servid) {}

    ///////////search///////////
    @Override
    public void SEARCH_onOneTsFailed(int allNum, int currIndex, int sat, int freq, int symbol, int qam, int plp) {}

    @Override
    public void SEARCH_onNITLocking(int sat, int freq, int symbol, int qam) {}

    @Override
    public void SEARCH_onNITLockFailed(int sat, int freq, int symbol, int qam) {}

    /**
     * A subclass that tracks scan progress needs to override this too, because the empty default
     * means the finish event from code 11 is otherwise lost.
     */
    @Override
    public void SEARCH_onSearchFinish(int allNum, int currIndex, int plp) {}

    @Override
    public void SEARCH_onDBRefresh() {}

    @Override
    public void SEARCH_onNITDataOk(int allNum, int currIndex) {}

    @Override
    public void SEARCH_onOneTSOk(int allNum, int currIndex, int sat, int freq, int symbol, int qam, int plp) {}

    @Override
    public void SEARCH_onStartSearch(int allNum, int currIndex, int sat, int freq, int symbol, int qam, int plp) {}

    /**
     * The blind-scan callbacks default to no-ops as well; a new interface method needs a body
     * added here, or every concrete subclass must supply one.
     */
    @Override
    public void SEARCH_onBlindScanNewTp(int freq, int polarization, int symbol) {}

    @Override
    public void SEARCH_onBlindScanFinish() {}

    @Override
    public void SEARCH_onBlindScanFailed() {}

    @Override
    public void SEARCH_onBlindScanProgress(int progress) {}
}
