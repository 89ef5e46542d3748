// Stands in for the TV's DTV HAL (a device this machine lacks): one message the HAL sends to its callbacks.
package vendor.konka.hardware.dtvmanager.V1_0;

public final class HMsg_Struct {
    public int From_M;
    public int To_M;
    public int param0;
    public int param1;
    public int param2;
    public int param3;
    public int param4;
}
