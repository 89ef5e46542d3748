package com.sw.dvblib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vendor.konka.hardware.dtvmanager.V1_0.DTVManagerStandIn;

@RunWith(RobolectricTestRunner.class)
public class DTVManagerTest {
    private final DTVManagerStandIn hal = DTVManagerStandIn.SERVICE;

    @Before
    public void clearHal() {
        // heartbeats is not zeroed; the heartbeat checks compare with a count read at that moment
        // instead.
        hal.callbacks.clear();
        hal.connects.clear();
        hal.disconnects.clear();
        hal.inits.set(0);
        hal.releases.set(0);
    }

    @After
    public void stop() {
        // Ends the manager so that the next test's getInstance builds a new one, as
        // destroyUndoesTheStart checks.
        DTVManager.getInstance().destroy();
    }

    private void assertLastConnect(int dtvId, int isReconnect) {
        assertArrayEquals(new int[] {dtvId, isReconnect}, hal.connects.get(hal.connects.size() - 1));
    }

    /** Waits, bounded, for a heartbeat after this call. */
    private void assertBeating() throws InterruptedException {
        int before = hal.heartbeats.get();
        // Polls every 100 ms at most 50 times, so a missing heartbeat fails after about 5 seconds.
        for (int i = 0; i < 50 && hal.heartbeats.get() == before; i++) {
            Thread.sleep(100);
        }
        assertTrue("no heartbeat", hal.heartbeats.get() > before);
    }

    private void assertNotBeating() throws InterruptedException {
        Thread.sleep(400); // a tick already running may still finish
        int before = hal.heartbeats.get();
        Thread.sleep(1000);
        assertEquals(before, hal.heartbeats.get());
    }

    @Test
    public void getInstanceInitsConnectsRegistersAndBeats() throws Exception {
        DTVManager manager = DTVManager.getInstance();
        assertEquals(1, hal.inits.get());
        // connects holds two pairs: (1, 1) first, then (1, 0) as the latest.
        assertEquals(2, hal.connects.size());
        assertArrayEquals(new int[] {1, 1}, hal.connects.get(0));
        assertLastConnect(1, 0);
        assertEquals(1, hal.callbacks.size());
        assertBeating();

        // connect() sends isReconnect 1 and reconnect() sends 0, as the two last-connect checks
        // show.
        assertEquals(0, manager.connect());
        assertLastConnect(1, 1);
        assertEquals(0, manager.reconnect());
        assertLastConnect(1, 0);

        // A listener added through the manager reaches the HAL's callback list, and removing it
        // leaves only the manager's own callback.
        DTVManager.DTVListener extra = new DTVManager.DTVListener();
        manager.registerMsgCallbackListener(extra);
        assertTrue(hal.callbacks.contains(extra));
        manager.unregisterMsgCallbackListener(extra);
        assertEquals(1, hal.callbacks.size());
    }

    @Test
    public void destroyUndoesTheStartAndTheNextGetInstanceStartsAgain() throws Exception {
        DTVManager.getInstance().destroy();
        // destroy unregisters the callback, disconnects dtvId 1, calls release once and stops the
        // heartbeat.
        assertTrue(hal.callbacks.isEmpty());
        assertEquals(List.of(1), hal.disconnects);
        assertEquals(1, hal.releases.get());
        assertNotBeating();

        DTVManager.getInstance();
        // inits reads 2 because clearHal zeroed it before the getInstance on this test's first
        // line.
        assertEquals(2, hal.inits.get());
        assertEquals(1, hal.callbacks.size());
        assertBeating();
    }

    @Test
    public void heartbeatPausesAtZeroAndResumes() throws Exception {
        DTVManager manager = DTVManager.getInstance();
        manager.setHeartbeatEnable(0);
        assertNotBeating();
        manager.setHeartbeatEnable(1);
        assertBeating();
    }

    @Test
    public void serviceHandlesAreFetchedOnce() throws Exception {
        assertSame(hal, DTVService.getService());
        assertSame(DTVService.getDTVBooking(), DTVService.getDTVBooking());
        assertSame(DTVService.getDTVCommon(), DTVService.getDTVCommon());
        assertSame(DTVService.getDTVEPG(), DTVService.getDTVEPG());
        assertSame(DTVService.getDTVFactoryTest(), DTVService.getDTVFactoryTest());
        assertSame(DTVService.getDTVPlayer(), DTVService.getDTVPlayer());
        assertSame(DTVService.getDTVProg(), DTVService.getDTVProg());
        assertSame(DTVService.getDTVPVR(), DTVService.getDTVPVR());
        assertSame(DTVService.getDTVSearch(), DTVService.getDTVSearch());
        assertSame(DTVService.getDTVSetting(), DTVService.getDTVSetting());
    }

    @Test
    public void aFailedServiceLookupIsTriedAgain() throws Exception {
        // Nulls both statics by reflection so that the next getService really looks the HAL up.
        for (String name : new String[] {"INSTANCE", "sRemoteService"}) { // as before the first lookup
            Field field = DTVService.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        hal.failNextLookup.set(true);
        assertNull(DTVService.getService());
        assertSame(hal, DTVService.getService());
    }
}
