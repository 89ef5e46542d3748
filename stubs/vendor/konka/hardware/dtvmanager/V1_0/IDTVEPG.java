// Stands in for the TV's DTV HAL (a device this machine lacks): a module handle; dvblib calls none of its members.
package vendor.konka.hardware.dtvmanager.V1_0;

public interface IDTVEPG {
}
