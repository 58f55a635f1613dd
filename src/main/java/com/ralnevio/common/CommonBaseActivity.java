/*
 * Base activity that hides the system bars on every resume and, while resumed, listens for
 * broadcasts whose actions come from getBroadcastActions. The receiver is registered in onResume
 * and removed in onPause. A FINISH broadcast closes the activity, and subclasses add actions by
 * overriding getBroadcastActions and performBroadcast.
 */
package com.ralnevio.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashSet;
import java.util.Set;

public abstract class CommonBaseActivity extends AppCompatActivity {

    public static final String FINISH = "finishActivity";

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are dropped before dispatch.
            if (intent.getAction() == null) return;
            performBroadcast(intent);
        }
    };

    public void performBroadcast(Intent intent) {
        String action = intent.getAction();

        if (action == null || action.isEmpty()) {
            return;
        }

        switch (action) {
            case FINISH:
                // Unregisters right away so no more broadcasts arrive. The later unregister in
                // onPause then fails, and its catch block absorbs the error.
                unregisterReceiver(broadcastReceiver);
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Stub method provided for using custom broadcast actions without the need for {@link BroadcastReceiver#onReceive(Context, Intent)} override
     */
    protected Set<String> getBroadcastActions() {
        // Overrides that leave out FINISH lose the close-on-broadcast behaviour.
        return new HashSet<String>() {{
            add(FINISH);
        }};
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideNavBarAndStatusBar();

        IntentFilter intentFilter = new IntentFilter();
        for (String action : getBroadcastActions()) {
            intentFilter.addAction(action);
        }

        // From API 33 the receiver is registered as not exported, so only broadcasts from this app
        // reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Swallows the error raised when a FINISH broadcast has already unregistered the
            // receiver.
            unregisterReceiver(broadcastReceiver);
        } catch (Exception ignored) {
        }
    }

    /**
     * Hide navigation bar and status bar
     */
    protected void hideNavBarAndStatusBar() {
        View decorView = getWindow().getDecorView();
        if (decorView == null) return;
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN); // hide status bar

        // apply immersive sticky flag for KitKat and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
