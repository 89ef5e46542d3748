package com.sw.dvblib.msg;

import com.sw.dvblib.msg.listener.CallbackListener;

/**
 * What DTVManager.registerMsgEvent hands the caller: the events of its callback id reach the
 * CallbackListener set here.
 */
public class MsgEvent {
    private volatile CallbackListener mCallbackListener;

    public void setCallbackListener(CallbackListener listener) {
        mCallbackListener = listener;
    }

    public CallbackListener getCallbackListener() {
        return mCallbackListener;
    }
}
