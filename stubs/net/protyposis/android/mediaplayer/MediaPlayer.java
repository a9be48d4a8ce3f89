// Stand-in for net.protyposis.android:mediaplayer, which no registry here serves: the player of
// the library's VideoView, handing its work on to the platform's MediaPlayer.
package net.protyposis.android.mediaplayer;

public class MediaPlayer {
    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mediaPlayer);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mediaPlayer);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mediaPlayer, int what, int extra);
    }

    private final android.media.MediaPlayer platform;

    MediaPlayer(android.media.MediaPlayer platform) {
        this.platform = platform;
    }

    public void setOnPreparedListener(final OnPreparedListener listener) {
        platform.setOnPreparedListener(listener == null ? null : mp -> listener.onPrepared(this));
    }

    void setPlaybackSpeed(float speed) {
        platform.setPlaybackParams(platform.getPlaybackParams().setSpeed(speed));
    }

    public void release() {
        platform.release();
    }

    public void reset() {
        platform.reset();
    }
}
