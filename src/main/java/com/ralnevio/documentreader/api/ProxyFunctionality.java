/*
 * Static helpers that read settings from the DocumentReader singleton's functionality() and
 * processParams() and turn them into values the camera and scanning code can use directly.
 * Out-of-range numbers fall back to defaults, and some flags are combined with the selected
 * scenario, the capture mode or the device type. The BLE helpers inspect a connected BLEWrapper's
 * model number and hardware revision. createTestScenarios appends two test scenarios to the
 * singleton's lists and is called by InitTask after the core scenarios are loaded.
 */
package com.ralnevio.documentreader.api;

import android.app.Activity;
import android.os.Build;

import com.ralnevio.common.utils.CameraUtil;
import com.ralnevio.common.utils.RegulaLog;
import com.ralnevio.documentreader.api.ble.BLEWrapper;
import com.ralnevio.documentreader.api.ble.DeviceConstants;
import com.ralnevio.documentreader.api.results.DocumentReaderScenario;
import com.ralnevio.documentreader.api.results.DocumentReaderScenarioFull;

class ProxyFunctionality {

    static boolean isUseAuthenticator()
	{
		return DocumentReader.Instance().functionality().isUseAuthenticator();
	}

    /**
     * True only when the setting is on, the active scenario is not "Capture" and the capture mode
     * is not 2.
     */
    static boolean isPictureOnBoundsReady()
	{
        return DocumentReader.Instance().functionality().isPictureOnBoundsReady() &&
                !DocumentReader.Instance().processParams().getScenario().equals("Capture") &&
                DocumentReader.Instance().functionality().getCaptureMode() != 2;
	}

	/**
	 * Returns "none" when isDocType is set, or for Capture and FullAuth on the infrared camera of
	 * an isWP7Device device. Otherwise the configured frame is kept if it is none, id1, document
	 * or max; null, empty or anything else becomes id1. An id1 result is then refined: a uvTorch
	 * scenario with the authenticator in use gets document, and a scenario whose frameKWHLandscape
	 * and frameKWHPortrait are both 0 gets max.
	 */
	static String getCameraFrame(DocumentReaderScenarioFull selected, boolean isDocType, int cameraId)
	{
		if (selected != null && selected.name != null && (isDocType || ((selected.name.equals("Capture") || selected.name.equals("FullAuth")) &&
				isInfraredCamera(cameraId) && CameraUtil.isWP7Device())))
			return "none";

		String cameraFrame = DocumentReader.Instance().functionality().getCameraFrame();
		if (null == cameraFrame || cameraFrame.isEmpty())
			cameraFrame = "id1";
		else
		{
			switch (cameraFrame)
			{
				case "none":
				case "id1":
				case "document":
				case "max":
					break;
				default: cameraFrame = "id1";
			}
		}

		if ("id1".equals(cameraFrame) && selected != null)
		{
			if (selected.uvTorch && DocumentReader.Instance().functionality().isUseAuthenticator())
				cameraFrame = "document";
			else if (selected.frameKWHLandscape == 0 && selected.frameKWHPortrait == 0)
				cameraFrame = "max";
		}

		return cameraFrame;
	}

	/**
	 * Passing -1 as the camera id makes isInfraredCamera false, so the infrared rule never applies
	 * here. A max result is turned back into id1, so this never returns max.
	 */
	static String getDefaultCameraFrame(DocumentReaderScenarioFull selected, boolean isDocType)
	{
		String cameraFrame = getCameraFrame(selected, isDocType, -1);
		if (!"max".equals(cameraFrame)) {
			return cameraFrame;
		}
		return "id1";
	}

	static int getOrientation()
	{
		int orientation = DocumentReader.Instance().functionality().getOrientation();
		// Accepted range is 0 to 4 inclusive; for example, 5 or -1 become 0.
		if (orientation < 0 || orientation > 4)
			orientation = 0;

		return orientation;
	}

	static boolean isShowTorchButton()
	{
		// The torch button is hidden while hologram checking is on, even if the setting enables
		// it.
		return DocumentReader.Instance().functionality().isShowTorchButton() && !DocumentReader.Instance().processParams().checkHologram;
	}

	static boolean isShowCloseButton()
	{
		return DocumentReader.Instance().functionality().isShowCloseButton();
	}

	static boolean isVideoCaptureMotionControl()
	{
		return DocumentReader.Instance().functionality().isVideoCaptureMotionControl();
	}

	/**
	 * Outside series mode the button is always shown. In series mode it is hidden for a UV torch
	 * scenario with the authenticator, follows the setting in capture mode 0, and is shown in any
	 * other mode.
	 */
	static boolean isShowCaptureButton(boolean hasUvTorch, boolean seriesProcessMode)
	{
		if (!seriesProcessMode)
			return true;
		if (hasUvTorch && isUseAuthenticator())
			return false;
		if (DocumentReader.Instance().functionality().getCaptureMode() == 0)
			return DocumentReader.Instance().functionality().isShowCaptureButton();
		return true;
	}

	static boolean isShowChangeFrameButton()
	{
		return DocumentReader.Instance().functionality().isShowChangeFrameButton();
	}

	/**
	 * The delay is 0 for capture modes 1 and 2 or outside series mode. Otherwise values 0 to 29
	 * pass through and anything else becomes 5; for example, 45 becomes 5.
	 */
	static long getShowCaptureButtonDelayFromDetect(boolean seriesProcessMode)
	{
		if (DocumentReader.Instance().functionality().getCaptureMode() == 2
				|| DocumentReader.Instance().functionality().getCaptureMode() == 1
				|| !seriesProcessMode)
			return 0;
		long new_value = DocumentReader.Instance().functionality().getShowCaptureButtonDelayFromDetect();
		if (new_value < 0 || new_value >= 30)
			new_value = 5;
		return new_value;
	}

	/**
	 * Same rule as the delay from detect, but the range is 0 to 59 and the default is 10; for
	 * example, -3 becomes 10.
	 */
	static long getShowCaptureButtonDelayFromStart(boolean seriesProcessMode)
	{
		if (DocumentReader.Instance().functionality().getCaptureMode() == 2
				|| DocumentReader.Instance().functionality().getCaptureMode() == 1
				|| !seriesProcessMode)
			return 0;
		long new_value = DocumentReader.Instance().functionality().getShowCaptureButtonDelayFromStart();
		if (new_value < 0 || new_value >= 60)
			new_value = 10;
		return new_value;
	}

	static boolean isOnlineMode()
	{
		return DocumentReader.Instance().functionality().isOnlineMode();
	}

    String getServiceURL()
	{
		return DocumentReader.Instance().functionality().getServiceURL();
	}

	static boolean isDatabaseAutoupdate()
	{
		return DocumentReader.Instance().functionality().isDatabaseAutoupdate();
	}

	static boolean isShowSkipNextPageButton()
	{
		return DocumentReader.Instance().functionality().isShowSkipNextPageButton();
	}

	static boolean isSkipFocusingFrames()
	{
		return DocumentReader.Instance().functionality().isSkipFocusingFrames();
	}

	static boolean isBTDeviceApiPresent()
	{
		return DocumentReader.Instance().functionality().isBTDeviceApiPresent();
	}

	/**
	 * A null or empty name falls back to a fixed default device name.
	 */
	static String getBtDeviceName()
	{
		String btDeviceName = DocumentReader.Instance().functionality().getBtDeviceName();
		if (btDeviceName == null || btDeviceName.isEmpty())
			btDeviceName = "Regula 0000";

		return btDeviceName;
	}

	static boolean isShowCameraSwitchButton()
	{
		return DocumentReader.Instance().functionality().isShowCameraSwitchButton();
	}

	static boolean getStartDocReaderForResult()
	{
		return DocumentReader.Instance().functionality().getStartDocReaderForResult();
	}

	static boolean isDisplayMetaData()
	{
		return DocumentReader.Instance().functionality().isDisplayMetaData();
	}

	static int getPreviewWidth()
	{
		return DocumentReader.Instance().functionality().getCameraWidth();
	}

	static int getPreviewHeight()
	{
		return DocumentReader.Instance().functionality().getCameraHeight();
	}

	static boolean isZoomEnabled(boolean hasHardwareZoom)
	{
		return hasHardwareZoom && DocumentReader.Instance().functionality().isZoomEnabled();
	}

	static float getZoomFactor()
	{
		return DocumentReader.Instance().functionality().getZoomFactor();
	}

	/**
	 * Always returns 2 or 1. FullAuth, or Capture with the authenticator, on an isWP7Device device
	 * gives 2. Otherwise a configured mode of 0 or 2 gives 2 only when isSupportCamera2 holds, and
	 * any other configured value gives 1.
	 */
	static int getCameraMode()
	{
		if (DocumentReader.Instance().processParams().getScenario().equals("FullAuth")
				|| (DocumentReader.Instance().processParams().getScenario().equals("Capture") && isUseAuthenticator()))
		{
			if (CameraUtil.isWP7Device())
				return 2;
		}

		if (DocumentReader.Instance().functionality().getCameraMode() == 2
				|| DocumentReader.Instance().functionality().getCameraMode() == 0)
			return isSupportCamera2() ? 2 : 1;

		return 1;
	}

	static boolean isCameraTorchCheckDisabled()
	{
		return DocumentReader.Instance().functionality().isCameraTorchCheckDisabled();
	}

	/**
	 * Requires API level 21 or higher, a model not listed in getExcludedCamera2Models (a null list
	 * excludes nothing), and device support as reported by CameraUtil.
	 */
	private static boolean isSupportCamera2()
	{
		if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP)
			return false;

		boolean hasExcluded = DocumentReader.Instance().functionality().getExcludedCamera2Models() != null;
		if (hasExcluded && DocumentReader.Instance().functionality().getExcludedCamera2Models().contains(Build.MODEL))
			return false;

		return CameraUtil.isDeviceSupportCamera2();
	}

	/**
	 * Turns the configured exposure into a step count by dividing by the step and truncating
	 * toward zero; for example, exposure 1.0 with step 0.3 gives 3.
	 */
	static int getExposure(float exposureStep)
	{
		return (int) (DocumentReader.Instance().functionality().getExposure() / exposureStep);
	}

	/**
	 * True only when both the BT device API and the authenticator setting are on.
	 */
	static boolean isUseAuthenticatorForReadRfid()
	{
		return isBTDeviceApiPresent() && isUseAuthenticator();
	}

	/**
	 * False when the wrapper is null or not connected. A model containing DEVICE_1110 counts only
	 * with hardware revision 10 or higher, so "12" gives true and "9" gives false. An unparseable
	 * revision returns true, and any other connected model counts as true.
	 */
	static boolean isBleDeviceWithRfid(BLEWrapper wrapper)
	{
		boolean isBleDeviceWithRfid = false;
		if(wrapper != null && wrapper.isConnected()) {
			String modelNumber = wrapper.getModelNumber();
			if (modelNumber != null && modelNumber.contains(DeviceConstants.DEVICE_1110)) {
				try {
					isBleDeviceWithRfid = Integer.parseInt(wrapper.getHardwareRevision()) >= 10;
				} catch (NumberFormatException e) {
					RegulaLog.e("Cannot parse hardware revision: " + e.getMessage());
					return true;
				}
			} else
				isBleDeviceWithRfid = true;
		}
		return isBleDeviceWithRfid;
	}

	/**
	 * True only for a connected wrapper whose model number contains DEVICE_1120.
	 */
	static boolean isBleDeviceWithBattery(BLEWrapper wrapper)
	{
		boolean isBleDeviceWithBattery = false;
		if(wrapper != null && wrapper.isConnected()) {
			String modelNumber = wrapper.getModelNumber();
			isBleDeviceWithBattery = modelNumber != null && modelNumber.contains(DeviceConstants.DEVICE_1120);
		}
		return isBleDeviceWithBattery;
	}

	/**
	 * Camera id 2 counts as infrared only on isWP7Device devices; any other id or device gives
	 * false.
	 */
	static boolean isInfraredCamera(int camId)
	{
		return CameraUtil.isWP7Device() && camId == 2;
	}

	/**
	 * Returns 0 without an activity. It also returns 0 for the Test, Test2, Test3 and FullAuth
	 * scenarios, or for Capture with the authenticator on an isWP7Device device. Otherwise it uses
	 * the activity intent's "cameraID" extra, or -1 when that extra is absent.
	 */
	static int getDefaultCamId(Activity activity, DocumentReaderScenarioFull selected) {
		if(activity == null)
			return 0;
		return selected.name.equals("Test")
                || selected.name.equals("Test2")
                || selected.name.equals("Test3")
                || selected.name.equals("FullAuth") || (DocumentReader.Instance().processParams().getScenario().equals("Capture")
                && isUseAuthenticator() && CameraUtil.isWP7Device()) ? 0 : activity.getIntent().getIntExtra("cameraID", -1);
	}

	/**
	 * Series-process scenarios use the configured capture mode; all other scenarios are forced to
	 * mode 2.
	 */
	static int getCaptureMode(DocumentReaderScenarioFull selectedScenarioInfo)
	{
		return selectedScenarioInfo.seriesProcessMode
                ? DocumentReader.Instance().functionality().getCaptureMode() : 2;
	}

    static boolean doRecordProcessingVideo() {
		return DocumentReader.Instance().functionality().doRecordProcessingVideo();
    }

    /**
     * Appends "Test" (no UV torch) and then "Test3" (UV torch) to both scenario lists, in the same
     * order so the lists stay aligned. It does nothing when availableScenariosFull is null. The
     * short Test3 entry uses "Test 5 frames" as its caption, unlike its full entry.
     */
    static void createTestScenarios() {
        if (DocumentReader.Instance().availableScenariosFull == null)
            return;

        DocumentReaderScenarioFull documentReaderScenarioFull = new DocumentReaderScenarioFull();
        documentReaderScenarioFull.caption = "Test scenario";
        documentReaderScenarioFull.description = "Test new device";
        documentReaderScenarioFull.frameOrientation = 0;
        documentReaderScenarioFull.multiPageOff = 1;
        documentReaderScenarioFull.uvTorch = false;
        documentReaderScenarioFull.name = "Test";
        DocumentReader.Instance().availableScenariosFull.add(documentReaderScenarioFull);

        DocumentReaderScenario documentReaderScenario = new DocumentReaderScenario();
        documentReaderScenario.caption = documentReaderScenarioFull.caption;
        documentReaderScenario.description = documentReaderScenarioFull.description;
        documentReaderScenario.uvTorch = documentReaderScenarioFull.uvTorch;
        documentReaderScenario.name = documentReaderScenarioFull.name;
        DocumentReader.Instance().availableScenarios.add(documentReaderScenario);

        documentReaderScenarioFull = new DocumentReaderScenarioFull();
        documentReaderScenarioFull.caption = "Manual collect 4 UV and 1 IR";
        documentReaderScenarioFull.description = "Test 5 frames";
        documentReaderScenarioFull.frameOrientation = 0;
        documentReaderScenarioFull.multiPageOff = 1;
        documentReaderScenarioFull.uvTorch = true;
        documentReaderScenarioFull.name = "Test3";
        DocumentReader.Instance().availableScenariosFull.add(documentReaderScenarioFull);

        documentReaderScenario = new DocumentReaderScenario();
        documentReaderScenario.caption = "Test 5 frames";
        documentReaderScenario.description = "Test 5 frames";
        documentReaderScenario.uvTorch = documentReaderScenarioFull.uvTorch;
        documentReaderScenario.name = documentReaderScenarioFull.name;
        DocumentReader.Instance().availableScenarios.add(documentReaderScenario);
    }

    /**
     * Capture modes 1 and 2 fit the document into the frame; mode 0 and any other value do not.
     */
    static boolean isFitDocumentIntoFrame(int captureMode)
	{
		return captureMode == 1
                || captureMode == 2;
	}
}
