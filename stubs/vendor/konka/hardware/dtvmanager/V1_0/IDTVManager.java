// Stands in for the TV's DTV HAL (a device this machine lacks): the manager interface, served by DTVManagerStandIn.
package vendor.konka.hardware.dtvmanager.V1_0;

import android.os.RemoteException;

public interface IDTVManager {
    /**
     * Hands back the in-process DTVManagerStandIn, failing only when failNextLookup is set; a
     * generated HIDL getService asks the hardware service manager instead.
     */
    static IDTVManager getService() throws RemoteException {
        if (DTVManagerStandIn.SERVICE.failNextLookup.getAndSet(false)) {
            throw new RemoteException("DTV HAL not up yet");
        }
        return DTVManagerStandIn.SERVICE;
    }

    int init() throws RemoteException;

    void release() throws RemoteException;

    int connect(int dtvId, int isReconnect) throws RemoteException;

    void disConnect(int dtvId) throws RemoteException;

    void heartBeat(int dtvId) throws RemoteException;

    void registerEventListener(IDTVManagerCallback cb) throws RemoteException;

    void unRegisterEventListener(IDTVManagerCallback cb) throws RemoteException;

    IDTVBooking getDTVBookingObj() throws RemoteException;

    IDTVCommon getDTVCommonObj() throws RemoteException;

    IDTVEPG getDTVEPGObj() throws RemoteException;

    IDTVFactoryTest getDTVFactoryTestObj() throws RemoteException;

    IDTVPlayer getDTVPlayerObj() throws RemoteException;

    IDTVProg getDTVProgObj() throws RemoteException;

    IDTVPVR getDTVPVRObj() throws RemoteException;

    IDTVSearch getDTVSearchObj() throws RemoteException;

    IDTVSetting getDTVSettingObj() throws RemoteException;
}
