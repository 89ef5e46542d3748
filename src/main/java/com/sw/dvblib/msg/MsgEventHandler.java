package com.sw.dvblib.msg;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sw.dvblib.msg.emitter.MsgEventEmitter;
import com.sw.dvblib.msg.listener.CallbackListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the MsgEvents of one callback id. Each message that DTVListener posts here is handed to
 * the emitter that EmitterLoader holds for its arg1, once for each MsgEvent that has a listener.
 */
public class MsgEventHandler extends Handler {
    private final List<MsgEvent> mMsgEvents = new CopyOnWriteArrayList<>();

    public MsgEventHandler(Looper looper) {
        super(looper);
    }

    public void putMsgEvent(MsgEvent msgEvent) {
        mMsgEvents.add(msgEvent);
    }

    public void removeMsgEvent(MsgEvent msgEvent) {
        mMsgEvents.remove(msgEvent);
    }

    public void removeAllMsgEvent() {
        mMsgEvents.clear();
    }

    @Override
    public void handleMessage(Message msg) {
        // - a message whose arg1 has no emitter is dropped
        MsgEventEmitter emitter = EmitterLoader.getInstance().getEmitter(msg.arg1);
        if (emitter == null) {
            return;
        }
        Bundle b = msg.getData();
        MsgModel msgModel = new MsgModel();
        msgModel.p0 = b.getInt("param0");
        msgModel.p1 = b.getInt("param1");
        msgModel.p2 = b.getInt("param2");
        msgModel.p3 = b.getInt("param3");
        msgModel.p4 = b.getInt("param4");
        for (MsgEvent msgEvent : mMsgEvents) {
            CallbackListener listener = msgEvent.getCallbackListener();
            if (listener != null) {
                emitter.msgEventHandle(msgModel, listener);
            }
        }
    }
}
