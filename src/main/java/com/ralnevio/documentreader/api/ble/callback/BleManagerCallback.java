package com.ralnevio.documentreader.api.ble.callback;

import android.bluetooth.BluetoothDevice;

/**
 * Events of the Bluetooth reader device.
 */
public interface BleManagerCallback {
    void onDeviceSearching();

    void onDeviceStopSearching();

    void onDeviceConnecting(BluetoothDevice device);

    void onDeviceConnected(BluetoothDevice device);

    void onDeviceReady();

    void onDeviceDisconnected(BluetoothDevice device);

    void onLinkLossOccurred(BluetoothDevice device);

    void onError(BluetoothDevice device, String message, int errorCode);

    void onBatteryValueReceived(int value);

    void onStartFlashing();

    void onStartFlashingWithDelay();

    void onStopBeforeFinishFlashing();

    void onStopFlashingWithDelay();

    void onCardStatusChanged(byte[] status, boolean isCardPresent);

    void onMtuChanged(int mtu);

    void onReceivedATRResponse(byte[] atr);

    void onParametersResponse(byte[] parameters);
}
