package com.ralnevio.documentreader.api.ble;

import com.ralnevio.documentreader.api.ble.callback.BleManagerCallback;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The connection to a Bluetooth reader device (torch and chip reader). The device link itself
 * (its commands) belongs to the Bluetooth device module, which implements the abstract requests
 * and keeps the state below up to date; this build has no such module, so no instance is made.
 */
public abstract class BLEWrapper {

    /** Connection state while looking for the device (besides the BluetoothProfile states). */
    public static final int STATE_SEARCHING = 4;

    private static final int MAX_MTU = 512;

    protected final CopyOnWriteArrayList<BleManagerCallback> callbacks = new CopyOnWriteArrayList<>();
    protected int connectionState;
    protected boolean flashing;
    protected boolean commandWriting;
    protected int mtu;
    protected int batteryValue;
    protected String modelNumber;
    protected String hardwareRevision;
    protected IBleNfcApduListener apduListener;

    public interface IBleNfcApduListener {
        void onResponseApduAvailable(byte[] response);
    }

    /** True when connected (BluetoothProfile.STATE_CONNECTED). */
    public boolean isConnected() {
        return connectionState == 2;
    }

    /** 0 disconnected, 1 connecting, 2 connected, STATE_SEARCHING searching. */
    public int getConnectionState() {
        return connectionState;
    }

    public boolean isFlashing() {
        return flashing;
    }

    public boolean isCommandWriting() {
        return commandWriting;
    }

    public boolean isMtuValueMax() {
        return mtu >= MAX_MTU;
    }

    /** Battery charge in percent. */
    public int getBatteryValue() {
        return batteryValue;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getHardwareRevision() {
        return hardwareRevision;
    }

    public void removeCallback(BleManagerCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Sends an APDU to the chip on the device; the answer comes to the listener.
     */
    public void transmitApdu(byte[] apdu, IBleNfcApduListener listener) {
        apduListener = listener;
        sendApdu(apdu);
    }

    public void removeApduListener() {
        apduListener = null;
    }

    protected abstract void sendApdu(byte[] apdu);

    /** White light. */
    public abstract void requestFlashing();

    public abstract void requestFlashingFullIR();

    public abstract void requestFlashingLeftIR();

    public abstract void requestFlashingRightIR();

    public abstract void requestTurnOffAll();

    /** Starts looking for a chip on the device. */
    public abstract void startPolling();

    public abstract void stopPolling();

    /** Powers the device's chip reader on. */
    public abstract void powerOn();

    public abstract void powerOff();

    public abstract void readBatteryLevel();

    public abstract void requestMaxMtu();
}
