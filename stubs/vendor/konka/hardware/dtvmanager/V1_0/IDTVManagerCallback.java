// Stands in for the TV's DTV HAL (a device this machine lacks): the callback that the HAL calls with each message.
package vendor.konka.hardware.dtvmanager.V1_0;

import android.os.RemoteException;

public interface IDTVManagerCallback {
    void DTVMsgCallback(HMsg_Struct msg) throws RemoteException;

    abstract class Stub implements IDTVManagerCallback {
    }
}
