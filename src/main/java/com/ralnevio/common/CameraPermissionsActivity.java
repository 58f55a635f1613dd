/*
 * Runs once per launch. onCreate either goes straight on when the permission is already held, or
 * asks for it and waits for onRequestPermissionsResult. Both paths end in startCameraActivity,
 * which starts the capture activity and finishes this one.
 */
package com.ralnevio.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.Serializable;

/**
 * Asks for the camera permission, then starts the capture activity given as "camActivityType"
 * with the "cameraID" it was given and the answers "PermissionGranted" and "AnyCameraAvailable",
 * and closes.
 */
public class CameraPermissionsActivity extends Activity {

    /**
     * Lets onRequestPermissionsResult recognise the answer to its own request.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state means the activity was recreated, for example while the permission
        // dialog was open. Skipping here avoids asking twice, and the pending answer still arrives
        // in onRequestPermissionsResult.
        if (savedInstanceState != null) return;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            startCameraActivity(true);
        else
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is interrupted, counts as denied.
        if (requestCode == CAMERA_PERMISSION_REQUEST)
            startCameraActivity(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }

    private void startCameraActivity(boolean permissionGranted) {
        Serializable activityType = getIntent().getSerializableExtra("camActivityType");
        // This is also false when the extra is missing, because the value is null. Then nothing is
        // started, but the activity still finishes.
        if (activityType instanceof Class) {
            Intent intent = new Intent(this, (Class<?>) activityType);
            // The value is -1 when the caller gave no cameraID.
            intent.putExtra("cameraID", getIntent().getIntExtra("cameraID", -1));
            intent.putExtra("PermissionGranted", permissionGranted);
            intent.putExtra("AnyCameraAvailable", Camera.getNumberOfCameras() > 0);
            startActivity(intent);
        }
        finish();
    }
}
