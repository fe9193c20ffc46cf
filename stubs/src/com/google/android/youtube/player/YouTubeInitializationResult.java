// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (a player, not rebuilt
// here): the YouTube service being missing is recoverable through a dialog; a network error is not.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SERVICE_MISSING, NETWORK_ERROR;

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING;
    }

    /**
     * Ignores requestCode, which the real dialog uses.
     */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("The YouTube app is missing.").create();
    }
}
