/*
 * Shows, relabels and dismisses one progress dialog held in a static field, shared by every
 * caller. cancel dismisses it and clears the field. isVisible reports whether it is on screen.
 */
package com.ralvivia.atlas.carspakistan.helpers;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

public class Loading {
    private static ProgressDialog pDialog;

    public static void show(Context context, boolean cancelable, String message) {
        // a dialog that no longer shows may belong to a screen that is gone: each new showing gets its own
        if (pDialog == null || !pDialog.isShowing()) {
            pDialog = new ProgressDialog(context);
        }
        // Skips when a dialog is already showing, so a second show call keeps the first dialog and
        // its message.
        if (pDialog != null && !pDialog.isShowing()) {
            try {

                pDialog.setCancelable(cancelable);
                pDialog.setMessage(message);
                pDialog.show();
            } catch (Exception e) {
                Log.d("Loading", "show");
            }

        }
    }

    public static void cancel() {
        try {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
                pDialog.cancel();
                // Clearing the field makes the next show build a fresh dialog.
                pDialog = null;
            }
        } catch (Exception e) {
            Log.d("Loading", "cancel");
        }
    }

    public static void updateMessage(final String message) {
        Runnable updateMsg = new Runnable() {
            @Override
            public void run() {
                pDialog.setMessage(message);
            }
        };
        // Runs at once on the calling thread and dereferences pDialog without a null check, so
        // show must have run and cancel must not have run since.
        updateMsg.run();
    }

    public static boolean isVisible() {
        return pDialog != null && pDialog.isShowing();
    }
}
