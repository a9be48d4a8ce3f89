/*
 * Holds only listener interfaces for errors, completion and preparation that take this class as
 * their source; the class has no playback code.
 */
package com.norvivel.androidapp_paid;

public class MediaPlayer {

    public interface OnErrorListener {
        boolean onError(MediaPlayer mediaPlayer, int what, int extra);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mediaPlayer);
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mediaPlayer);
    }
}
