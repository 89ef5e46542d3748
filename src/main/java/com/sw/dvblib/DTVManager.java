/*
 * Provides a single shared entry point to a remote DTV service and forwards its event callbacks to
 * app-side message handlers. The first getInstance creates the nine module singletons, initializes
 * the service, connects with id 1, registers a binder listener and starts a heartbeat timer. Every
 * getInstance call, including the first, then calls reconnect. Incoming HAL messages reach the
 * listener on a binder thread. The listener sends them to every MsgEventHandler in a static map
 * keyed by callbackId, which the registerMsgEvent family fills and empties. destroy tears this
 * down and clears the instance.
 */
package com.sw.dvblib;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.sw.dvblib.msg.EmitterLoader;
import com.sw.dvblib.msg.MsgEvent;
import com.sw.dvblib.msg.MsgEventHandler;
import com.sw.dvblib.msg.emitter.MsgEventEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import vendor.konka.hardware.dtvmanager.V1_0.HMsg_Struct;
import vendor.konka.hardware.dtvmanager.V1_0.IDTVManagerCallback;

public class DTVManager {
    private static final String TAG = "framework_DTVManager_";
    private static final String FRAMEWORK_VERSION = "2019-10-23";
    /**
     * Volatile so the unsynchronized first null check in getInstance sees a fully constructed
     * manager, not a partly initialized one.
     */
    private static volatile DTVManager INSTANCE = null;
    private static final int DTV_ID = 1;
    private Timer mHeartBeatTimer;
    /**
     * Any nonzero value lets a timer tick send a heartbeat. Zero only skips ticks; the timer keeps
     * running.
     */
    private int mHeartBeatEnable = 1;
    private DTVListener mMsgCallbackListener;
    /**
     * Static and synchronized because the binder callback thread reads it while app threads add
     * and remove entries. LinkedHashMap keeps first-registration order, so handlers receive each
     * callback in that order. Re-putting an existing key does not move it.
     */
    private static Map<Integer, MsgEventHandler> mMsgEventHandlerMaps = Collections.synchronizedMap(new LinkedHashMap<>());

    /**
     * The heartbeat starts last, after init, connect and listener registration have been
     * attempted.
     */
    private DTVManager() {
        Log.i("framework", "<<<<<<<<<<<<<< " + FRAMEWORK_VERSION + " >>>>>>>>>>>>>>");
        // call instance method of all below modules
        DTVBooking.getInstance();
        DTVCommon.getInstance();
        DTVEPG.getInstance();
        DTVFactoryTest.getInstance();
        DTVPlayer.getInstance();
        DTVProg.getInstance();
        DTVPVR.getInstance();
        DTVSearch.getInstance();
        DTVSetting.getInstance();
        // - init DTVService
        init();
        // - connect with HAL
        connect(DTV_ID);
        // - register callback listener
        registerMsgCallbackListener();
        // - start heartbeat
        startHeartBeatTimer();
    }

    /**
     * On first use this gives connect(1) from the constructor, followed immediately by connect(0)
     * from reconnect below.
     */
    public static DTVManager getInstance() {
        if (INSTANCE == null) {
            synchronized (DTVManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DTVManager();
                }
            }
        }
        INSTANCE.reconnect();
        return INSTANCE;
    }

    /**
     * Runs roughly in reverse of construction. Clearing INSTANCE makes the next getInstance
     * rebuild everything. The static handler map is not cleared, so registered handlers and their
     * events survive; only their queued messages are dropped.
     */
    public void destroy() {
        // call destroy method of all below modules
        DTVBooking.getInstance().destroy();
        DTVCommon.getInstance().destroy();
        DTVEPG.getInstance().destroy();
        DTVFactoryTest.getInstance().destroy();
        DTVPlayer.getInstance().destroy();
        DTVProg.getInstance().destroy();
        DTVPVR.getInstance().destroy();
        DTVSearch.getInstance().destroy();
        DTVSetting.getInstance().destroy();
        // - remove all message
        removeMessages();
        // - unregister callback listener
        unregisterMsgCallbackListener();
        // - destroy heartbeat
        heartBeatTimerDestroy();
        // - disconnect dtv
        disconnect();
        // - release dtvservice
        release();
        // - free instance of DTVManager
        INSTANCE = null;
    }

    /************************************************************************************************
     * 1. register callback listener
     ********************************************************************/
    private void registerMsgCallbackListener() {
        // - new DTVListener instance
        mMsgCallbackListener = new DTVListener();
        // Kept in a field so destroy can unregister the same listener object.
        registerMsgCallbackListener(mMsgCallbackListener);
    }

    public void registerMsgCallbackListener(DTVListener listener) {
        registerDTVEventListener(listener);
    }

    private void unregisterMsgCallbackListener() {
        unregisterMsgCallbackListener(mMsgCallbackListener);
    }

    public void unregisterMsgCallbackListener(DTVListener listener) {
        unRegisterDTVEventListener(listener);
    }

    /**
     * Passing null to removeCallbacksAndMessages drops every pending message and runnable of the
     * handler. The handlers stay in the map.
     */
    private void removeMessages() {
        for (MsgEventHandler eventHandler : mMsgEventHandlerMaps.values()) {
            eventHandler.removeCallbacksAndMessages(null);
        }
    }

    public void setHeartbeatEnable(int enable) {
        mHeartBeatEnable = enable;
    }

    /**
     * Passes DTV_ID (1) as the isReconnect flag, like the constructor does, whereas reconnect
     * passes 0.
     */
    public int connect() {
        return connect(DTV_ID);
    }

    public int reconnect() {
        return connect(0);
    }

    /************************************************************************************************
     * 2. map(key, value) stores the MsgEventHandler associated with each callbackId
     * 3. register a new MsgEvent for the callbackId
     ********************************************************************/
    public MsgEvent registerMsgEvent(int callbackId) {
        // - get msgEventHandler associated with callbackId
        MsgEventHandler msgEventHandler = mMsgEventHandlerMaps.get(callbackId);
        // A callbackId seen for the first time gets a new handler on the main looper, so its
        // messages are handled on the UI thread. A repeated callbackId reuses its handler and
        // gains one more MsgEvent.
        if (msgEventHandler == null) {
            msgEventHandler = new MsgEventHandler(Looper.getMainLooper());
        }
        MsgEvent msgEvent = new MsgEvent();
        // - put msgEvent
        msgEventHandler.putMsgEvent(msgEvent);
        // Needed for a new handler. For an existing one it rewrites the same entry.
        mMsgEventHandlerMaps.put(callbackId, msgEventHandler);
        return msgEvent;
    }

    // - unregister msgEvent
    public void unregisterMsgEvent(int callbackId/*unique id*/) {
        // - get msgEventHandler associated with callbackId
        MsgEventHandler msgEventHandler = mMsgEventHandlerMaps.get(callbackId);
        // An unknown callbackId is ignored.
        if (msgEventHandler != null) {
            // - remove all msgEvent
            msgEventHandler.removeAllMsgEvent();
            mMsgEventHandlerMaps.remove(callbackId);
        }
    }

    // - remove msgEvent
    public void removeMsgEvent(int callbackId/*unique id*/, MsgEvent msgEvent) {
        // - get msgEventHandler associated with callbackId
        MsgEventHandler msgEventHandler = mMsgEventHandlerMaps.get(callbackId);
        // The handler stays in the map even after its last event is removed, so DTVMsgCallback
        // still sends messages to it.
        if (msgEventHandler != null) {
            // - remove specific msgEvent
            msgEventHandler.removeMsgEvent(msgEvent);
            mMsgEventHandlerMaps.put(callbackId, msgEventHandler);
        }
    }

    /**
     * The callback sends one extra message per key of EmitterLoader's custom emitter map to every
     * handler.
     */
    public int addEmitter(int emitterKey, MsgEventEmitter emitter) {
        return EmitterLoader.getInstance().addEmitter(emitterKey, emitter);
    }

    public MsgEventEmitter removeEmitter(int emitterKey) {
        return EmitterLoader.getInstance().removeEmitter(emitterKey);
    }

    /************************************************************************************************
     * 4. implement DTVManager callback method (param0 param1 param2 param3 param4)
     ********************************************************************/
    public static class DTVListener extends IDTVManagerCallback.Stub {
        @Override
        public void DTVMsgCallback(HMsg_Struct msg) throws RemoteException {
            // Runs on the binder thread. Each handler gets one message with arg1 = From_M and arg2
            // = To_M, plus one per custom emitter with arg1 = emitterKey. For example, 2 handlers
            // and 3 custom emitters give 2 × (1 + 3) = 8 messages per callback. The handlers are
            // copied under the map's lock, so the app may register or unregister meanwhile.
            for (MsgEventHandler eventHandler : new ArrayList<>(mMsgEventHandlerMaps.values())) {
                // One Bundle per handler, shared by that handler's 1 + N messages.
                Bundle b = new Bundle();
                b.putInt("param0", msg.param0);
                b.putInt("param1", msg.param1);
                b.putInt("param2", msg.param2);
                b.putInt("param3", msg.param3);
                b.putInt("param4", msg.param4);
                // - 将消息发送到MessageQueue
                // 1. handler type
                Message message = eventHandler.obtainMessage(0, msg.From_M, msg.To_M);
                message.setData(b);
                eventHandler.sendMessage(message);
                // 2. custom type
                for (Integer emitterKey:EmitterLoader.getInstance().getCustomEmitterMap().keySet()) {
                    // arg2 still carries To_M, so custom emitters see the same destination as the
                    // handler-type message.
                    message = eventHandler.obtainMessage(0, emitterKey, msg.To_M);
                    message.setData(b);
                    eventHandler.sendMessage(message);
                }
            }
        }
    }

    /************************************************************************************************
     * heartBeat
     ********************************************************************/
    private class HeartBeatTimerTask extends TimerTask {
        @Override
        public void run() {
            if (mHeartBeatEnable != 0) {
                heartbeat();
            }
        }
    }

    private void startHeartBeatTimer() {  // start HeartBeat
        if (mHeartBeatTimer == null)
        {
            mHeartBeatTimer = new Timer();
            // The first tick runs at once, then one every 400 ms, on the Timer's own background
            // thread rather than the main looper.
            mHeartBeatTimer.schedule(new HeartBeatTimerTask(), 0, 400);
        }
    }

    private void heartBeatTimerDestroy() { // destroy HeartBeat
        if (mHeartBeatTimer != null)
        {
            // cancel stops future ticks and purge drops the cancelled task. Nulling the field lets
            // a later startHeartBeatTimer create a fresh timer.
            mHeartBeatTimer.cancel();
            mHeartBeatTimer.purge();
            mHeartBeatTimer = null;
        }
    }
    /************************************************************************************************
     * below implemented method call IDTVManager
     ********************************************************************/
    private static void registerDTVEventListener(IDTVManagerCallback cb) {
        // RemoteException is only printed, so the caller cannot tell that registration failed.
        try {
            DTVService.getService().registerEventListener(cb);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private static void unRegisterDTVEventListener(IDTVManagerCallback cb) {
        try {
            DTVService.getService().unRegisterEventListener(cb);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private int init()
    {
        try {
            // Returns the service's result, or -1 after a RemoteException. The constructor ignores
            // this value.
            return DTVService.getService().init();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    private void release()
    {
        try {
            DTVService.getService().release();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /*****************************************************
     * 功能: 用于连接HAL
     * 参数 :  int isReconnect 传给服务的重连标志
     * 返回值 :  int  服务返回的结果，远程调用异常时返回-1
     */
    private int connect(int isReconnect)
    {
        try {
            // The device id is DTV_ID in every case. Only the second argument varies: 1 from the
            // constructor and connect(), 0 from reconnect.
            int result = DTVService.getService().connect(DTV_ID, isReconnect);
            Log.i(TAG + "connect", "result = " + result);
            return result;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }
    /*****************************************************
     * 功能: 断开与HAL的连接
     */
    private void disconnect()
    {
        try {
            // Disconnects the same DTV_ID that connect used.
            DTVService.getService().disConnect(DTV_ID);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /*****************************************************
     * 功能: 心跳机制
     */
    private void heartbeat()
    {
        try {
            // Runs on the timer thread about every 400 ms while enabled. A failure is only
            // printed, and the next tick tries again.
            DTVService.getService().heartBeat(DTV_ID);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
