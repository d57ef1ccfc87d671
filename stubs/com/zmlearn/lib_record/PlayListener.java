/* Stand-in for the zmlearn recorder library's playback listener (a private library, not served). */
package com.zmlearn.lib_record;

import android.net.Uri;

public interface PlayListener {
    void onPlayStart(Uri uri);

    void onPlayPause(Uri uri);

    void onPlayStop(Uri uri);

    void onPlayComplete(Uri uri);
}
