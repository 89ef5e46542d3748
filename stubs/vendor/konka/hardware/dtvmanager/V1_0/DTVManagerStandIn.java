// Stands in for the TV's DTV HAL (a device this machine lacks): one per process, it keeps the
// callbacks registered with it, sends them messages as the device would, and remembers what it
// was told so that a caller can read it.
package vendor.konka.hardware.dtvmanager.V1_0;

import android.os.RemoteException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class DTVManagerStandIn implements IDTVManager {
    public static final DTVManagerStandIn SERVICE = new DTVManagerStandIn();

    public final List<IDTVManagerCallback> callbacks = new CopyOnWriteArrayList<>();
    /** Each connect's (dtvId, isReconnect). */
    public final List<int[]> connects = new CopyOnWriteArrayList<>();
    public final List<Integer> disconnects = new CopyOnWriteArrayList<>();
    public final AtomicInteger inits = new AtomicInteger();
    public final AtomicInteger releases = new AtomicInteger();
    public final AtomicInteger heartbeats = new AtomicInteger();
    /** When set, the next IDTVManager.getService() throws, as while the service is not up yet. */
    public final AtomicBoolean failNextLookup = new AtomicBoolean();

    private DTVManagerStandIn() {
    }

    /** Delivers msg to every registered callback, as the device does. */
    public void send(HMsg_Struct msg) throws RemoteException {
        for (IDTVManagerCallback cb : callbacks) {
            cb.DTVMsgCallback(msg);
        }
    }

    @Override
    public int init() {
        inits.incrementAndGet();
        return 0;
    }

    @Override
    public void release() {
        releases.incrementAndGet();
    }

    @Override
    public int connect(int dtvId, int isReconnect) {
        connects.add(new int[] {dtvId, isReconnect});
        return 0;
    }

    @Override
    public void disConnect(int dtvId) {
        disconnects.add(dtvId);
    }

    @Override
    public void heartBeat(int dtvId) {
        heartbeats.incrementAndGet();
    }

    @Override
    public void registerEventListener(IDTVManagerCallback cb) {
        callbacks.add(cb);
    }

    @Override
    public void unRegisterEventListener(IDTVManagerCallback cb) {
        callbacks.remove(cb);
    }

    // Each fetch hands out a new handle, as a remote proxy would.
    @Override
    public IDTVBooking getDTVBookingObj() {
        return new IDTVBooking() {};
    }

    @Override
    public IDTVCommon getDTVCommonObj() {
        return new IDTVCommon() {};
    }

    @Override
    public IDTVEPG getDTVEPGObj() {
        return new IDTVEPG() {};
    }

    @Override
    public IDTVFactoryTest getDTVFactoryTestObj() {
        return new IDTVFactoryTest() {};
    }

    @Override
    public IDTVPlayer getDTVPlayerObj() {
        return new IDTVPlayer() {};
    }

    @Override
    public IDTVProg getDTVProgObj() {
        return new IDTVProg() {};
    }

    @Override
    public IDTVPVR getDTVPVRObj() {
        return new IDTVPVR() {};
    }

    @Override
    public IDTVSearch getDTVSearchObj() {
        return new IDTVSearch() {};
    }

    @Override
    public IDTVSetting getDTVSettingObj() {
        return new IDTVSetting() {};
    }
}
