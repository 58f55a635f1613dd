package com.ralnevio.documentreader.api.ble;

/**
 * Model numbers of the Bluetooth reader devices: 1110 (torch, chip reading from hardware
 * revision 10) and 1120 (torch, chip reading and battery).
 */
public class DeviceConstants {
    public static final String DEVICE_1110 = "1110";
    public static final String DEVICE_1120 = "1120";
}
