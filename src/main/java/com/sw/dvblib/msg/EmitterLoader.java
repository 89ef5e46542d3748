package com.sw.dvblib.msg;

import com.sw.dvblib.msg.emitter.MsgEventEmitter;
import com.sw.dvblib.msg.emitter.SearchMsgEventEmitter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the built-in emitters by the From_M id of their module, and the custom emitters by the
 * key they were added under. Both share one key space, since a handler sees only arg1.
 */
public class EmitterLoader {
    /** The From_M id that the HAL sends with search messages. */
    public static final int MODULE_SEARCH = 8;

    private static volatile EmitterLoader INSTANCE = null;
    private final Map<Integer, MsgEventEmitter> mEmitterMap = new HashMap<>();
    // DTVListener walks it on the HAL's thread while the app may add to it
    private final Map<Integer, MsgEventEmitter> mCustomEmitterMap = new ConcurrentHashMap<>();

    private EmitterLoader() {
        mEmitterMap.put(MODULE_SEARCH, new SearchMsgEventEmitter());
    }

    public static EmitterLoader getInstance() {
        if (INSTANCE == null) {
            synchronized (EmitterLoader.class) {
                if (INSTANCE == null) {
                    INSTANCE = new EmitterLoader();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Returns 0, or -1 when the key is already taken by a built-in or a custom emitter.
     */
    public int addEmitter(int emitterKey, MsgEventEmitter emitter) {
        if (mEmitterMap.containsKey(emitterKey)
                || mCustomEmitterMap.putIfAbsent(emitterKey, emitter) != null) {
            return -1;
        }
        return 0;
    }

    public MsgEventEmitter removeEmitter(int emitterKey) {
        return mCustomEmitterMap.remove(emitterKey);
    }

    public Map<Integer, MsgEventEmitter> getCustomEmitterMap() {
        return mCustomEmitterMap;
    }

    public MsgEventEmitter getEmitter(int emitterKey) {
        MsgEventEmitter emitter = mEmitterMap.get(emitterKey);
        return emitter != null ? emitter : mCustomEmitterMap.get(emitterKey);
    }
}
