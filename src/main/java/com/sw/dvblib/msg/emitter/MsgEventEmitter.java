package com.sw.dvblib.msg.emitter;

import com.sw.dvblib.msg.MsgModel;
import com.sw.dvblib.msg.listener.CallbackListener;

/**
 * Turns one HAL message into calls on a CallbackListener.
 */
public interface MsgEventEmitter {
    void msgEventHandle(MsgModel msgModel, CallbackListener listener);
}
