/*
 * Media scan completion callback that ignores the path and URI, so a finished scan triggers no
 * action.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
   @Override
   public final void onScanCompleted(String path, Uri uri) {
   }
}
