/*
 * Holds RFID reading state in a retained fragment: readNfcTag starts DocumentReader.readRFID, and
 * its completion sorts actions into finish, error, reset and progress. rfidProgress turns progress
 * notifications into a progress value and a list of translated names of finished data files.
 * Results go to the hosting activity through NfcReadingCallbacks. Because the instance survives
 * activity recreation, a finish or error that arrives while no activity is attached is stored and
 * delivered in the next onAttach. readNfcTag must run before rfidProgress because it creates the
 * finished list, and onAttach must have run so that appContext is set for translations.
 */
package com.ralnevio.documentreader.api;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.enums.eRFID_DataFile_Type;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

import java.util.ArrayList;
import java.util.List;

public class RfidFragment extends Fragment {

    /**
     * Last reported progress, with its lowest four bits cleared by rfidProgress.
     */
    public int progress = 0;

    /**
     * True from readNfcTag until a finish or error result has been handed to the callbacks.
     */
    public boolean inProgress;

    private NfcReadingCallbacks mCallbacks;

    private List<String> finishedDataGroups;

    public String currentDataGroup;

    public IUniversalNfcTag nfcTag;

    private Context appContext;

    /**
     * Set when reading ends while no activity is attached; onAttach then delivers
     * readingResultToBeSent once and clears the flag.
     */
    private boolean needSendFinishedCallback;

    private int readingResultToBeSent;

    interface NfcReadingCallbacks {
        void onRfidNotification(int progress, List<String> finishedDataGroups);
        void onRfidReadingFinished(int result);
        String onRfidRequest(String request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance and the reading state in its fields across activity recreation.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appContext = context.getApplicationContext();
        // The host activity must implement NfcReadingCallbacks, or this cast throws
        // ClassCastException.
        mCallbacks = (NfcReadingCallbacks) getActivity();
        if (needSendFinishedCallback && mCallbacks != null) {
            needSendFinishedCallback = false;
            mCallbacks.onRfidReadingFinished(readingResultToBeSent);
            inProgress = false;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that completions arriving while detached take the deferred path instead of
        // calling a detached activity.
        mCallbacks = null;
    }

    public void readNfcTag(final IUniversalNfcTag tag) {
        finishedDataGroups = new ArrayList<>();
        inProgress = true;

        // A null argument falls back to the tag stored in nfcTag.
        DocumentReader.Instance().readRFID(tag == null ? nfcTag : tag, new IDocumentReaderCompletion() {
            @Override
            public void onCompleted(int action, DocumentReaderResults results, DocumentReaderException error) {

                // Every action except 1 is also forwarded to notifyClient; action 1 reaches the
                // host only through onRfidReadingFinished here.
                if (action != 1)
                    DocumentReader.Instance().notifyClient(action, results, error);

                switch (action){
                    case 1:
                        nfcTag = null;
                        SyncManager.getInstance().clearData();
                        currentDataGroup = null;
                        if (mCallbacks != null) {
                            // -1 is sent when the finish arrives without results.
                            mCallbacks.onRfidReadingFinished((results != null) ? results.rfidResult : -1);
                            inProgress = false;
                        }
                        else {
                            needSendFinishedCallback = true;
                            readingResultToBeSent = (results != null) ? results.rfidResult : -1;
                        }
                        break;
                    // Error: reported as -1, and unlike actions 1 and 2 it leaves nfcTag and the
                    // sync data in place.
                    case 3:
                        if (mCallbacks != null) {
                            mCallbacks.onRfidReadingFinished(-1);
                            inProgress = false;
                        }
                        else {
                            needSendFinishedCallback = true;
                            readingResultToBeSent = -1;
                        }
                        break;
                    // Clears the tag and sync data without notifying the host.
                    case 2:
                        nfcTag = null;
                        SyncManager.getInstance().clearData();
                        break;
                    case 5:
                        if (results != null)
                            if (results.documentReaderNotification != null){
                                rfidProgress(results.documentReaderNotification.code, results.documentReaderNotification.value);
                            }
                        break;
                }
            }
        });
    }

    public void rfidProgress(int notificationCode, int notificationValue) {
        // lower 16 bits carry the data file type, upper 16 bits the notification group
        int eRFID_NotificationCodes = 0x0000ffff & notificationCode;
        int group = 0xffff0000 & notificationCode;
        // Clears the lowest four bits, so a value of 37 is reported as 32.
        progress = notificationValue & 0xfffffff0;
        // Only group 0x00030000 tracks data files: a value of 100 moves the file being read into
        // finishedDataGroups, and any other value marks a file as being read; for code 0x00030005
        // the group is 0x00030000 and type 5 is translated.
        if (group == 0x00030000) {
            if (notificationValue == 100) {
                // A 100 with no file being read adds nothing, so repeated completion notifications
                // for one file are not listed twice.
                if (currentDataGroup != null) {
                    finishedDataGroups.add(eRFID_DataFile_Type.getTranslation(appContext, eRFID_NotificationCodes));
                    currentDataGroup = null;
                }
            } else {
                currentDataGroup = String.format(appContext.getString(R.string.strReadingRFIDDG), eRFID_DataFile_Type.getTranslation(appContext, eRFID_NotificationCodes));
            }
        }
        if (mCallbacks != null) {
            // A copy is passed so that the host cannot change the fragment's own list.
            mCallbacks.onRfidNotification(progress, new ArrayList<>(finishedDataGroups));
        }
    }
}
