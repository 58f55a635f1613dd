package com.ralnevio.documentreader.api;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.ralnevio.common.VideoRecordingActivity;
import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.documentreader.api.ble.BLEWrapper;
import com.ralnevio.documentreader.api.ble.callback.BleManagerCallback;

/**
 * Base of the SDK's screens that may work with a Bluetooth reader device (torch, chip reader).
 * bleManager is the device's connection, when the Bluetooth device module provides one.
 */
public abstract class BTDeviceActivity extends VideoRecordingActivity implements DialogInterface.OnDismissListener {

    protected static final Handler HANDLER = new Handler(Looper.getMainLooper());

    protected BLEWrapper bleManager;
    protected DialogFragment btDeviceHelpFragment;
    protected boolean isBatteryValuesRequested;

    protected abstract BleManagerCallback getBleManagerCallbacks();

    protected abstract boolean shouldUseBleDevice();

    public abstract void performCustomization();

    public abstract void performRequestFromCore(RequestResponseData requestResponseData, boolean isSync, String hash);

    protected boolean isSearchBTDevice() {
        return bleManager != null && bleManager.getConnectionState() == BLEWrapper.STATE_SEARCHING;
    }

    /**
     * Turns the device's lights off and stops listening to it.
     */
    protected void completeUsingBleDevice() {
        if (bleManager != null) {
            if (bleManager.isConnected())
                bleManager.requestTurnOffAll();
            bleManager.removeCallback(getBleManagerCallbacks());
        }
    }

    /**
     * Asks the user to connect the Bluetooth reader; closing the dialog comes to onDismiss.
     */
    protected void showBTDeviceHelpDialog() {
        if (isFinishing() || (btDeviceHelpFragment != null && btDeviceHelpFragment.isVisible()))
            return;
        btDeviceHelpFragment = new BTDeviceHelpFragment();
        btDeviceHelpFragment.show(getSupportFragmentManager(), BTDeviceHelpFragment.class.getSimpleName());
    }

    /**
     * Shows the battery charge (percent) as one of four levels.
     */
    protected void updateBatteryLevel(int value, ImageView batteryView) {
        if (batteryView == null)
            return;
        int level;
        if (value <= 25)
            level = R.drawable.battery_1;
        else if (value <= 50)
            level = R.drawable.battery_2;
        else if (value <= 75)
            level = R.drawable.battery_3;
        else
            level = R.drawable.battery_4;
        batteryView.setImageResource(level);
    }

    /**
     * Asks for the device when it should be used and is not connected.
     */
    protected void verifyBleState() {
        if (shouldUseBleDevice() && (bleManager == null || !bleManager.isConnected()))
            showBTDeviceHelpDialog();
    }

    /**
     * Called once bleManager is there: a connected device is ready to use.
     */
    protected void onBleServiceConnected() {
        if (bleManager != null && bleManager.isConnected())
            getBleManagerCallbacks().onDeviceReady();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        btDeviceHelpFragment = null;
    }

    public static class BTDeviceHelpFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.strConnectBTDevice)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            if (getActivity() instanceof DialogInterface.OnDismissListener)
                ((DialogInterface.OnDismissListener) getActivity()).onDismiss(dialog);
        }
    }
}
