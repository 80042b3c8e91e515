// Stand-in for the embedded video player library, which can't be had here: the stand-in player is
// always available, so SUCCESS is the only result.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SUCCESS;

    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new Dialog(activity);
    }
}
