/*
 * Sends HMsg_Structs through DTVManagerStandIn and checks what reaches RecordingListeners under
 * one callback id: search callbacks, drops, removal of events and of a custom emitter, and
 * registration racing the HAL's thread. Handlers run on the main looper, so send idles it before
 * any assert.
 */
package com.sw.dvblib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sw.dvblib.msg.EmitterLoader;
import com.sw.dvblib.msg.MsgEvent;
import com.sw.dvblib.msg.emitter.MsgEventEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vendor.konka.hardware.dtvmanager.V1_0.DTVManagerStandIn;
import vendor.konka.hardware.dtvmanager.V1_0.HMsg_Struct;

@RunWith(RobolectricTestRunner.class)
public class MsgDeliveryTest {
    private static final int CALLBACK_ID = 7;
    /**
     * Differs from MODULE_SEARCH (8), so adding it does not clash with the built-in emitter.
     */
    private static final int EMITTER_KEY = 100;
    private DTVManager manager;

    @Before
    public void start() {
        manager = DTVManager.getInstance();
    }

    @After
    public void stop() {
        manager.unregisterMsgEvent(CALLBACK_ID);
        // EmitterLoader has no destroy of its own, so a custom emitter left in it would still be
        // there in the next test.
        manager.removeEmitter(EMITTER_KEY);
        manager.destroy();
    }

    /** The HAL sends a message from fromM, and the main looper runs what it posted. */
    private static void send(int fromM, int p0, int p1, int p2) throws Exception {
        HMsg_Struct msg = new HMsg_Struct();
        msg.From_M = fromM;
        msg.param0 = p0;
        msg.param1 = p1;
        msg.param2 = p2;
        DTVManagerStandIn.SERVICE.send(msg);
        // Runs the handler messages queued by the HAL callback, so listeners have been called
        // before send returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecordingListener listen() {
        RecordingListener listener = new RecordingListener();
        manager.registerMsgEvent(CALLBACK_ID).setCallbackListener(listener);
        return listener;
    }

    @Test
    public void searchMessageReachesTheListenerOfARegisteredEvent() throws Exception {
        RecordingListener listener = listen();
        // p0 11 is a finished search: p1 7 is allNum and p2 0x00050002 splits into currIndex 5 and
        // plp 2, giving "finish 7 5 2".
        send(EmitterLoader.MODULE_SEARCH, 11, 7, 0x00050002);
        send(EmitterLoader.MODULE_SEARCH + 1, 11, 7, 0x00050002); // no emitter: dropped
        assertEquals(List.of("finish 7 5 2"), listener.events);
    }

    @Test
    public void removedAndUnregisteredEventsGetNoMore() throws Exception {
        RecordingListener removed = new RecordingListener();
        MsgEvent removedEvent = manager.registerMsgEvent(CALLBACK_ID);
        removedEvent.setCallbackListener(removed);
        RecordingListener kept = listen();
        // removeMsgEvent takes out only the given event, so kept still hears p0 12 as dbRefresh
        // while removed hears nothing.
        manager.removeMsgEvent(CALLBACK_ID, removedEvent);
        send(EmitterLoader.MODULE_SEARCH, 12, 0, 0);
        assertEquals(List.of(), removed.events);
        assertEquals(List.of("dbRefresh"), kept.events);

        manager.unregisterMsgEvent(CALLBACK_ID);
        send(EmitterLoader.MODULE_SEARCH, 12, 0, 0);
        assertEquals(List.of("dbRefresh"), kept.events);
    }

    @Test
    public void customEmitterGetsEveryMessageUntilRemoved() throws Exception {
        List<Integer> seen = new ArrayList<>();
        MsgEventEmitter custom = (model, listener) -> seen.add(model.p0);
        // 0 means added; a second add under the same key and an add under the built-in key 8 each
        // give -1.
        assertEquals(0, manager.addEmitter(EMITTER_KEY, custom));
        assertEquals(-1, manager.addEmitter(EMITTER_KEY, (model, listener) -> { }));
        assertEquals(-1, manager.addEmitter(EmitterLoader.MODULE_SEARCH, custom));
        RecordingListener listener = listen();

        // The custom emitter sees p0 of both messages, even the one from module 9 with no built-in
        // emitter, while module 8's message still reaches the search emitter as dbRefresh.
        send(EmitterLoader.MODULE_SEARCH, 12, 0, 0);
        send(EmitterLoader.MODULE_SEARCH + 1, 3, 0, 0);
        assertEquals(List.of(12, 3), seen);
        assertEquals(List.of("dbRefresh"), listener.events);

        // removeEmitter returns the emitter it took out, then null once the key is free.
        assertSame(custom, manager.removeEmitter(EMITTER_KEY));
        assertNull(manager.removeEmitter(EMITTER_KEY));
        send(EmitterLoader.MODULE_SEARCH, 12, 0, 0);
        assertEquals(List.of(12, 3), seen);
    }

    @Test
    public void eventsMayBeRegisteredWhileTheHalSends() throws Exception {
        listen();
        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // Plays the HAL's binder thread, sending empty messages nonstop; any Throwable it hits is
        // kept and fails the test.
        Thread binder = new Thread(() -> {
            try {
                while (!done.get()) {
                    DTVManagerStandIn.SERVICE.send(new HMsg_Struct());
                }
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        binder.start();
        // Registers and unregisters a second id up to 20000 times while messages flow, stopping
        // early once the sender fails.
        for (int i = 0; i < 20000 && failure.get() == null; i++) {
            manager.registerMsgEvent(CALLBACK_ID + 1);
            manager.unregisterMsgEvent(CALLBACK_ID + 1);
        }
        done.set(true);
        binder.join(5000);
        assertNull(failure.get());
    }
}
