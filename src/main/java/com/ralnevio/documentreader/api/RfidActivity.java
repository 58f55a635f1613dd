/*
 * Drives the RFID chip-reading screen, reading either through the phone's NFC adapter or through
 * an external BLE reader, and shows the prompt animation, progress and final result. onCreate
 * builds the views, attaches a view-less RfidFragment found by tag, and finishes early when no
 * reading path can work. onResume picks the document image, registers the adapter-state receiver
 * and enables NFC foreground dispatch. A detected chip arrives as a new intent, either from NFC
 * dispatch or from the BLE ATR callback relaunching this activity single-top; handleNFCIntent
 * hands it to the fragment, which reports back through onRfidNotification and
 * onRfidReadingFinished. The shared flag isNeedToStopPolling decides whether
 * completeUsingBleDevice stops BLE polling.
 */
package com.ralnevio.documentreader.api;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.common.utils.RegulaLog;
import com.ralnevio.documentreader.api.ble.BleWrapperCallback;
import com.ralnevio.documentreader.api.ble.callback.BleManagerCallback;
import com.ralnevio.documentreader.api.enums.eRFID_NotificationAndErrorCodes;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.nfc.BleNfcTag;
import com.ralnevio.documentreader.api.nfc.IsoDepUniversalWrapper;
import com.ralnevio.documentreader.api.utils.BroadcastHelper;

import java.util.List;

public class RfidActivity extends BTDeviceActivity implements RfidFragment.NfcReadingCallbacks {

  int greenColor = Color.parseColor("#5DB42D");
  private static final String TAG_RFID_FRAGMENT = "rfidFragmentTag";
  private static final String AMERICAN_DOCUMENT_CODE = "USA";
  private static final int CLOSED_DOCUMENT_ANIM_TIME = 2000;
  private static final int OPENED_DOCUMENT_ANIM_TIME = 2250;

  private LinearLayout regulaPowered;
  private NfcAdapter nfcAdapter;
  private RfidFragment rfidFragment;
  /**
   * True means completeUsingBleDevice will stop BLE polling. It is cleared while a read is active
   * or expected (device connected, MTU set, new intent, resumed mid-read) and set again on skip,
   * back press, early failure and successful finish.
   */
  public boolean isNeedToStopPolling = true;

  private ProgressBar loadingInd;
  private TextView rfidStatus, poweredBy, currentDgStatus;
  private Button enableNfcBtn;
  private RelativeLayout statusIndicatorLayout;
  private ImageButton skipRfidBtn;
  private LinearLayout torchStatusLayout;
  private ImageView readingAnimBack, readingAnimFront;
  private ImageView batteryIv, bleStateIv;
  private ImageView rfidFinishedStatus;
  /**
   * The current prompt set: setImagesAndAnimate replaces and starts it, and handleNFCIntent cancels
   * it once a chip is detected.
   */
  AnimatorSet animatorSet = new AnimatorSet();
  /**
   * Kept as a field so handleNFCIntent can remove a delayed retry that onRfidReadingFinished
   * scheduled after a restartable error.
   */
  Runnable retryRunnable = new Runnable() {
    @Override
    public void run() {
      retry();
    }
  };

  private final BroadcastReceiver nfcActionReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (action == null) return;
      // When the BLE reader is in use, turning phone NFC on stops BLE polling. Turning it off
      // requests the MTU again, which leads to onMtuChanged restarting polling. In both cases the
      // button and dispatch state are refreshed afterwards.
      if (action.equals(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)) {
        if (shouldUseBleDevice()) {
          if (isNfcAdapterEnable()) {
            if (bleManager != null && bleManager.isConnected()) {
              bleManager.stopPolling();
            }
          } else {
            requestNewMtu();
            verifyBleState();
          }
        }
        checkAdapterEnabled();
      }
    }
  };

  private void initElementsBehavior() {

    enableNfcBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The dedicated NFC settings action exists only from API 16, so older systems open the
        // general wireless settings.
        Intent intent = new Intent(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? Settings.ACTION_NFC_SETTINGS : Settings.ACTION_WIRELESS_SETTINGS);
        startActivity(intent);
      }
    });

    skipRfidBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        RegulaLog.d("Clicked on skip button");
        // Set before completeUsingBleDevice so that the override actually stops BLE polling.
        isNeedToStopPolling = true;
        completeUsingBleDevice();
        DocumentReader.Instance().notifyClient(2, null);
        finish();
      }
    });

    if (DocumentReader.Instance().initializationResponse.isShowLogo()) {
      regulaPowered.setVisibility(View.VISIBLE);
      poweredBy.setTextColor(getResources().getColor(R.color.blackText));
    }
    // Hidden by default; initReadingMethod shows it again only when a BLE device with RFID is
    // used.
    torchStatusLayout.setVisibility(View.INVISIBLE);
    initReadingMethod();
  }

  /**
   * Chooses the button text and images for the BLE reader or for the phone, then calls retry to
   * show the prompt and start the animation. It runs again from onBleServiceConnected once
   * bleManager is available.
   */
  private void initReadingMethod() {
    if (ProxyFunctionality.isBleDeviceWithRfid(bleManager)) {
      torchStatusLayout.setVisibility(View.VISIBLE);
      verifyBleState();
      enableNfcBtn.setText(getString(R.string.strDisableNFC));
      readingAnimFront.setImageResource(R.drawable.reg_nfc_1120);
      readingAnimBack.bringToFront();
    } else {
      readingAnimFront.setImageResource(R.drawable.reg_nfc_phone);
      readingAnimFront.bringToFront();
    }
    retry();
  }

  @Override
  protected BleManagerCallback getBleManagerCallbacks() {
    return bleManagerCallbacks;
  }

  @Override
  protected boolean shouldUseBleDevice() {
    return ProxyFunctionality.isUseAuthenticatorForReadRfid();
  }

  private final BleManagerCallback bleManagerCallbacks = new BleWrapperCallback() {

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
      RegulaLog.d("BLE has connected");

      // UI changes are posted through HANDLER instead of being made directly inside the BLE
      // callback.
      HANDLER.post(new Runnable() {
        @Override
        public void run() {
          isNeedToStopPolling = false;
          if (btDeviceHelpFragment != null && btDeviceHelpFragment.isVisible())
            btDeviceHelpFragment.dismiss();
          bleStateIv.setColorFilter(greenColor);
          if (bleManager != null) {
            updateBatteryLevel(bleManager.getBatteryValue(), batteryIv);
          }
        }
      });
    }

    @Override
    public void onDeviceStopSearching() {
      RegulaLog.d("onDeviceStopSearching");
      // The help dialog appears only if the search ended without a connection.
      if (!bleManager.isConnected()) {
        showBTDeviceHelpDialog();
      }
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
      showBTDeviceHelpDialog();
    }

    @Override
    public void onLinkLossOccurred(BluetoothDevice device) {
      RegulaLog.d("Connection loss");
      onDeviceDisconnected(device);
    }

    @Override
    public void onCardStatusChanged(byte[] data, boolean present) {
      // When a card is present the reader is powered off. Otherwise the cast requires
      // rfidFragment.nfcTag to already be a BleNfcTag, as set in onReceivedATRResponse.
      if (present) {
        bleManager.powerOff();
      } else
        ((BleNfcTag) rfidFragment.nfcTag).cardAbsent();
    }

    @Override
    public void onMtuChanged(int newMtu) {
      // Polling starts whatever newMtu is; requestNewMtu also calls this directly with 512 when
      // the MTU is already at maximum.
      isNeedToStopPolling = false;
      //start scanning when new MTU size is set, or max is set within request procedure, or it has always been max
      bleManager.startPolling();
    }

    @Override
    public void onReceivedATRResponse(byte[] ATR) {
      // Wraps the BLE reader as the fragment's tag, then relaunches this activity single-top. The
      // relaunch intent has no action, so onNewIntent takes the branch that calls
      // readNfcTag(null).
      rfidFragment.nfcTag = new BleNfcTag(bleManager);

      Intent intent = new Intent(RfidActivity.this, RfidActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      startActivity(intent);
    }

    @Override
    public void onParametersResponse(byte[] parameters) {
      bleManager.powerOn();
    }

    @Override
    public void onBatteryValueReceived(final int value) {
      RegulaLog.d("onCharacteristicNotified battery level: " + value);
      // Requests the MTU first, which leads on to polling, then reuses onDeviceConnected to
      // refresh the connection indicator and battery display.
      requestNewMtu();
      bleManagerCallbacks.onDeviceConnected(null);
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    RegulaLog.d("onCreate");

    // Only values 1 and 2 force an orientation; any other value leaves the orientation unchanged.
    switch (DocumentReader.Instance().functionality().getOrientation()) {
      case 1:
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        break;
      case 2:
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        break;
    }

    setContentView(R.layout.reg_activity_rfid);

    FragmentManager fm = getSupportFragmentManager();
    // Looking the fragment up by tag lets a recreated activity reuse the existing fragment and its
    // reading state instead of adding a second one.
    rfidFragment = (RfidFragment) fm.findFragmentByTag(TAG_RFID_FRAGMENT);

    if (rfidFragment == null) {
      rfidFragment = new RfidFragment();
      fm.beginTransaction().add(rfidFragment, TAG_RFID_FRAGMENT).commit();
    }

    skipRfidBtn = (ImageButton) findViewById(R.id.skipRfidBtn);
    enableNfcBtn = (Button) findViewById(R.id.enableNfcBtn);
    loadingInd = (ProgressBar) findViewById(R.id.rfidProgress);
    torchStatusLayout = (LinearLayout) findViewById(R.id.torchStatusLl);

    batteryIv = (ImageView) findViewById(R.id.batteryIv);
    bleStateIv = (ImageView) findViewById(R.id.bleStateIv);

    if (!ProxyFunctionality.isShowCloseButton())
      skipRfidBtn.setVisibility(View.GONE);

    statusIndicatorLayout = (RelativeLayout) findViewById(R.id.statusLayout);
    rfidStatus = (TextView) findViewById(R.id.rfidStatus);
    currentDgStatus = (TextView) findViewById(R.id.currentRfidDgTv);
    readingAnimBack = (ImageView) findViewById(R.id.nfcAnimationBack);
    readingAnimFront = (ImageView) findViewById(R.id.nfcAnimFront);
    rfidFinishedStatus = (ImageView) findViewById(R.id.rfidStatusIndicator);
    nfcAdapter = NfcAdapter.getDefaultAdapter(this);
    poweredBy = (TextView) findViewById(R.id.logoLabel);
    regulaPowered = (LinearLayout) findViewById(R.id.regulaLogoLayout);

    String message = null;
    boolean shouldFinish = false;

    // Without an NFC adapter, reading is possible only through the external device, which in turn
    // needs the BTDevice API and at least API 18.
    if (nfcAdapter == null && !ProxyFunctionality.isUseAuthenticator()) {
      message = "Please, turn on parameter uvTorchEnable from functionality to read RFID with torch";
      shouldFinish = true;
    } else if (ProxyFunctionality.isUseAuthenticator()) {
      if (!ProxyFunctionality.isBTDeviceApiPresent()) {
        shouldFinish = true;
        message = "BTDevice API is absent. You should include BTDevice API to your project for working with external Rfid device.";
      } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
        shouldFinish = true;
        message = "Android 4.3 is not working with BLE";
      }
    }

    // finish() does not end onCreate, so initElementsBehavior below still runs after an early
    // failure.
    if (shouldFinish) {
      isNeedToStopPolling = true;
      RegulaLog.d(message);
      DocumentReader.Instance().notifyClient(3, new DocumentReaderException(201, message));
      finish();
    }

    initElementsBehavior();
  }

  /**
   * Distance the back image travels, taken from the drawable id stored as its tag in onResume (the
   * unboxing needs that tag to be set). For example, with a front height of 400 and a back height
   * of 300, passport and id images travel 100, while the full passport image travels 400 - 150 =
   * 250.
   */
  private float getAnimHeight() {
    return getDrawableId(readingAnimBack) == R.drawable.reg_nfc_passport ||
        getDrawableId(readingAnimBack)  == R.drawable.reg_nfc_id ? readingAnimFront.getHeight() - readingAnimBack.getHeight() : readingAnimFront.getHeight() - (readingAnimBack.getHeight()/2);
  }

  private int getDrawableId(ImageView view) {
    return (Integer) view.getTag();
  }

  private void setImagesAndAnimate() {
    // Posted to the view so the heights read by getAnimHeight are taken after layout. The image
    // fades in, then moves back and forth endlessly; each leg lasts 2250 ms for a USA country code
    // and 2000 ms otherwise.
    readingAnimBack.post(new Runnable() {
                           @Override
                           public void run() {

                             String countryCode = DocumentReader.Instance().documentReaderResults.getTextFieldValueByType(1);
                             ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(readingAnimBack, View.ALPHA, 0f, 1f);
                             alphaAnimator.setDuration(getResources().getInteger(R.integer.reg_scale_anim_time));

                             ObjectAnimator transYAnimator = ObjectAnimator.ofFloat(readingAnimBack, View.TRANSLATION_Y, getAnimHeight());
                             transYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                             transYAnimator.setRepeatMode(ObjectAnimator.REVERSE);

                             if (countryCode != null && countryCode.equals(AMERICAN_DOCUMENT_CODE)) {
                               transYAnimator.setDuration(2250);
                             } else {
                               transYAnimator.setDuration(2000);
                             }

                             animatorSet.cancel();
                             animatorSet = new AnimatorSet();
                             animatorSet.playSequentially(alphaAnimator, transYAnimator);
                             readingAnimBack.setVisibility(View.VISIBLE);
                             animatorSet.start();
                           }
                         }
    );
  }


  @Override
  protected void onResume() {
    super.onResume();
    RegulaLog.d("onResume");
    performCustomization();

    // The receiver is registered only on API 18+; onPause unregisters it inside try/catch, which
    // also covers the case where it was never registered.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      try {
        IntentFilter filter = new IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED);
        registerReceiver(nfcActionReceiver, filter);
      } catch (Exception e) {
        RegulaLog.e(e);
      }
    }

    checkAdapterEnabled();

    // If the format text exists, only "ID-3" gives 2 and any other text leaves 0. Only when the
    // text is absent does the code fall back to the first documentPosition's docFormat, then to
    // the first documentType's dFormat.
    int chipType = 0;
    String documentFormat = DocumentReader.Instance().documentReaderResults.getTextFieldValueByType(35);
    if (documentFormat != null) {
      if (documentFormat.equals("ID-3")) {
        chipType = 2;
      }
    } else
      if (DocumentReader.Instance().documentReaderResults.documentPosition.size() > 0) {
        chipType = DocumentReader.Instance().documentReaderResults.documentPosition.get(0).docFormat;
      } else if (DocumentReader.Instance().documentReaderResults.documentType != null && DocumentReader.Instance().documentReaderResults.documentType.size() > 0) {
        chipType = DocumentReader.Instance().documentReaderResults.documentType.get(0).dFormat;
      }

    String countryCodeForAnim = DocumentReader.Instance().documentReaderResults.getTextFieldValueByType(1);

    // chipType 2 with a USA code gives the full passport image, chipType 2 alone the passport
    // image, and anything else the id image. The tag stores the chosen id for getAnimHeight.
    if (countryCodeForAnim != null && chipType == 2 && countryCodeForAnim.equals(AMERICAN_DOCUMENT_CODE)) {
      readingAnimBack.setImageResource(R.drawable.reg_nfc_full_passport);
      readingAnimBack.setTag(R.drawable.reg_nfc_full_passport);
    } else
    if (chipType == 2) {
      readingAnimBack.setImageResource(R.drawable.reg_nfc_passport);
      readingAnimBack.setTag(R.drawable.reg_nfc_passport);
    } else {
      readingAnimBack.setImageResource(R.drawable.reg_nfc_id);
      readingAnimBack.setTag(R.drawable.reg_nfc_id);
    }

    // If the fragment is still reading, for example after recreation or the BLE relaunch, the
    // activity shows the current progress instead of the prompt animation and hides skip.
    if (rfidFragment.inProgress) {
      isNeedToStopPolling = false;
      rfidStatus.setText(getString(R.string.strReadingRFID));
      showRfidProgress(rfidFragment.progress);
      skipRfidBtn.setVisibility(View.GONE);
    } else {
      setImagesAndAnimate();
      skipRfidBtn.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    RegulaLog.d("onPause");

    // Mirrors checkAdapterEnabled, which enables dispatch only while the adapter is on.
    if (isNfcAdapterEnable())
      stopForegroundDispatch(this, nfcAdapter);

    try {
      unregisterReceiver(nfcActionReceiver);
    } catch (Exception e) {
      RegulaLog.e(e);
    }

    if (bleManager != null) {
      bleManager.removeCallback(bleManagerCallbacks);
    }
    RegulaLog.d("OnPause: all reg_done");
  }

  @Override
  protected void onNewIntent(Intent intent) {
    RegulaLog.d("onNewIntent");
    String action = intent.getAction();
    // Only a tech-discovered action is read from the phone's NFC tag; any other intent, such as
    // the BLE relaunch, goes to the BLE path.
    handleNFCIntent(intent, action != null && action.equals(NfcAdapter.ACTION_TECH_DISCOVERED));
    isNeedToStopPolling = false;
  }

  @Override
  public void onBackPressed() {
    isNeedToStopPolling = true;
    // Leaving by back clears the shared tag and sync data so that no later read reuses them.
    DocumentReader.Instance().universalDataTransceiver.nfcTag = null;
    SyncManager.getInstance().clearData();
    super.onBackPressed();
  }

  private void setupForegroundDispatch(final Activity activity, NfcAdapter adapter) {
    final Intent intent = new Intent(activity.getApplicationContext(), activity.getClass());

    // Foreground dispatch delivers IsoDep discoveries to this activity class while it is in the
    // foreground, and they arrive through onNewIntent.
    final PendingIntent pendingIntent = PendingIntent.getActivity(activity.getApplicationContext(), 0, intent, 0);

    IntentFilter[] filters = new IntentFilter[1];
    String[][] techList = new String[][]{new String[]{IsoDep.class.getName()}};

    filters[0] = new IntentFilter();
    filters[0].addAction(NfcAdapter.ACTION_TECH_DISCOVERED);
    filters[0].addCategory(Intent.CATEGORY_DEFAULT);

    adapter.enableForegroundDispatch(activity, pendingIntent, filters, techList);
    RegulaLog.d("NFC adapter dispatch enabled for android.nfc.tech.IsoDep");
  }

  private void stopForegroundDispatch(final Activity activity, NfcAdapter adapter) {
    if (adapter != null) {
      adapter.disableForegroundDispatch(activity);
      RegulaLog.d("NFC adapter dispatch disabled");
    }
  }

  /**
   * The views are always shown, but the bar moves only when the fragment has a non-empty
   * data-group name and progress is within 0 to 100; for example, progress -1 or 150 leaves the
   * bar unchanged.
   */
  private void showRfidProgress(final int progress) {
    HANDLER.post(new Runnable() {
      @Override
      public void run() {
        currentDgStatus.setVisibility(View.VISIBLE);
        loadingInd.setVisibility(View.VISIBLE);
        String currentStatus = rfidFragment.currentDataGroup;
        if (currentStatus != null && !currentStatus.isEmpty()) {
          currentDgStatus.setText(currentStatus);
          if (progress >= 0 && progress <= 100) {
            loadingInd.setProgress(progress);
          }
        }
      }
    });

  }

  private void handleNFCIntent(final Intent intent, boolean isTechDiscovered) {
    RegulaLog.d("Intent received");
    // Cancels any pending retry and the prompt animation so they cannot overwrite the reading UI,
    // then announces chip detection by broadcast.
    HANDLER.removeCallbacks(retryRunnable);
    skipRfidBtn.setVisibility(View.GONE);
    currentDgStatus.setVisibility(View.VISIBLE);
    loadingInd.setVisibility(View.VISIBLE);
    animatorSet.cancel();
    statusIndicatorLayout.setVisibility(View.GONE);
    BroadcastHelper.sendRfidBroadcast(this, new Intent("rfid.chip.detected"));

    if (isTechDiscovered) {
      String action = intent.getAction();
      if (action != null && action.equals(NfcAdapter.ACTION_TECH_DISCOVERED)) {
        RegulaLog.d("NfcAdapter.ACTION_TECH_DISCOVERED");
        rfidStatus.setText(getString(R.string.strReadingRFID));
        RegulaLog.d("Chip reading started!");
        final Tag nfcTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        RegulaLog.d("nfcTag extracted from NfcAdapter.EXTRA_TAG");

        // If the intent has no tag or the tag does not support IsoDep, nothing is passed to the
        // fragment.
        if (nfcTag != null) {
          final IsoDep isoDep = IsoDep.get(nfcTag);
          RegulaLog.d("IsoDep.get(nfcTag) successful");
          if (isoDep != null) {
            RegulaLog.d("Passing to fragment");
            rfidFragment.readNfcTag(new IsoDepUniversalWrapper(isoDep));
          }
        }
      }
    } else {
      rfidFragment.readNfcTag(null);
    }
  }

  void retry() {
    // Resets the prompt for the active reading method and hides the previous result before
    // animating again.
    rfidStatus.setText(getString(ProxyFunctionality.isBleDeviceWithRfid(bleManager) ? R.string.strPlace1120OnTheDocument : R.string.strPlacePhoneOnDoc));
    statusIndicatorLayout.setVisibility(View.GONE);
    setImagesAndAnimate();
  }

  private void checkAdapterEnabled() {
    // With the BLE reader the button (labelled to disable NFC) is shown while phone NFC is on.
    // Without it the button is shown while NFC is off, and dispatch is enabled only when NFC is on
    // and the reader is ready.
    if (ProxyFunctionality.isBleDeviceWithRfid(bleManager)) {
      enableNfcBtn.setVisibility(isNfcAdapterEnable() ? View.VISIBLE : View.GONE);
    } else {
      if (isNfcAdapterEnable()) {
        enableNfcBtn.setVisibility(View.GONE);
        if (DocumentReader.Instance().getDocumentReaderIsReady()) {
          setupForegroundDispatch(this, nfcAdapter);
        }
      } else
        enableNfcBtn.setVisibility(View.VISIBLE);
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  public void performCustomization() {
    ((LayerDrawable) loadingInd.getProgressDrawable()).getDrawable(2).setColorFilter(getResources().getColor(R.color.blackText), PorterDuff.Mode.SRC);
  }

  @Override
  public String onRfidRequest(String rfidNotification) {
    return rfidNotification;
  }

  @Override
  public void performRequestFromCore(RequestResponseData data, boolean isSync, String hash) {
  }

  @Override
  public void onRfidNotification(int progress, List<String> textNotifications) {
    showRfidProgress(progress);
  }

  @Override
  public void onRfidReadingFinished(int errorCode) {
    currentDgStatus.setVisibility(View.INVISIBLE);
    loadingInd.setVisibility(View.INVISIBLE);
    readingAnimBack.animate().translationX(0).translationY(0);
    boolean needToFinish = false;

    // Code 1 is treated as success. A failure finishes as well unless the code is restartable or
    // the session was invalidated; those cases broadcast the error code, schedule retry after the
    // configured timeout and offer skip.
    if (errorCode == 1) {
      rfidStatus.setText(getString(R.string.RSDT_RFID_READING_FINISHED));
      rfidFinishedStatus.setImageResource(R.drawable.reg_ok);
      statusIndicatorLayout.setVisibility(View.VISIBLE);
      statusIndicatorLayout.bringToFront();
      RegulaLog.d("Processing finished: closing RFIDActivity");
      needToFinish = true;
    } else {
      String reason = getString(R.string.RFID_Error_Failed) + "\n" + eRFID_NotificationAndErrorCodes.getTranslation(this, errorCode);
      rfidStatus.setText(reason);
      rfidFinishedStatus.setImageResource(R.drawable.reg_fail);

      statusIndicatorLayout.setVisibility(View.VISIBLE);
      statusIndicatorLayout.bringToFront();

      if (!isRestartRfidErrorCode(errorCode) && !DocumentReader.Instance().rfidSessionWasInvalidated) {
        RegulaLog.d("Reading failed: finish without results, closing RFIDActivity");
        needToFinish = true;
      } else {
        Intent intent = new Intent("rfid.reading.error");
        intent.putExtra("rfid.error.code", errorCode);
        BroadcastHelper.sendRfidBroadcast(this, intent);

        HANDLER.postDelayed(retryRunnable, getResources().getInteger(R.integer.reg_rfid_activity_error_timeout));
        RegulaLog.d("Reading failed: making skip visible");
        skipRfidBtn.setVisibility(View.VISIBLE);
      }
    }

    if (needToFinish) {
      isNeedToStopPolling = true;
      // The 300 ms delay leaves the result indicator on screen briefly before the client is
      // notified and the activity closes.
      HANDLER.postDelayed(new Runnable() {
        @Override
        public void run() {
          DocumentReader.Instance().notifyClient(1, null);
          RfidActivity.this.finish();
        }
      }, 300);
    }

  }

  @Override
  protected void completeUsingBleDevice() {
    RegulaLog.d("completeUsingBleDevice: isNeedToStopPolling=" + isNeedToStopPolling);
    // Polling is stopped only when isNeedToStopPolling is set, so a read in progress keeps the
    // reader polling.
    if (bleManager != null && isNeedToStopPolling) {
      RegulaLog.d("Stop polling");
      bleManager.stopPolling();
    }
    super.completeUsingBleDevice();
  }

  @Override
  protected void onBleServiceConnected() {
    // bleManager is available now, so the reading method, texts and button visibility are worked
    // out again.
    initReadingMethod();
    checkAdapterEnabled();
    // If the fragment already holds a BLE tag, the base class handles the connection. Otherwise a
    // connected device gets the green indicator and either the connected-state update, a battery
    // read, or an MTU request; battery and MTU lead on to polling.
    if (rfidFragment.nfcTag instanceof BleNfcTag) {
      super.onBleServiceConnected();
    } else {
      if (bleManager != null && bleManager.isConnected()) {
        bleStateIv.setColorFilter(greenColor);

        if (isBatteryValuesRequested)
          bleManagerCallbacks.onDeviceConnected(null);
        else
          if (ProxyFunctionality.isBleDeviceWithBattery(bleManager)) {
            RegulaLog.d("Read battery level");
            bleManager.readBatteryLevel();
          } else {
            RegulaLog.d("Request new mtu");
            requestNewMtu();
          }
      }
    }
  }

  private void requestNewMtu() {
    // While phone NFC is on, no MTU is requested, so onMtuChanged never starts BLE polling.
    if (isNfcAdapterEnable() || bleManager == null) {
      return;
    }

    // When the MTU is already at maximum no request is made, and onMtuChanged is called directly
    // to start polling.
    if (bleManager.isMtuValueMax()) {
      bleManagerCallbacks.onMtuChanged(512);
    } else {
      bleManager.requestMaxMtu();
    }
  }

  private boolean isNfcAdapterEnable() {
    return nfcAdapter != null && nfcAdapter.isEnabled();
  }

  /**
   * Returns true only for a code that is not 1, not one of the two values excluded first, and
   * equal to one of the values in the list that follows.
   */
  private boolean isRestartRfidErrorCode(int errorCode){
    return errorCode != 1 &&
            errorCode != -2046820352 &&
            errorCode != -2147352572 &&
            (errorCode == -2147352576 ||
             errorCode == -2147418112 ||
             errorCode == -2147352576 ||
             errorCode == -2046820352 ||
             errorCode == -2096693248 ||
             errorCode == Integer.MIN_VALUE);
  }
}
