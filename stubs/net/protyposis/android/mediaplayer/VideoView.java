// Stand-in for net.protyposis.android:mediaplayer, which no registry here serves: the platform's
// VideoView, with the library's listener types and a playback speed set on the platform player.
package net.protyposis.android.mediaplayer;

import android.content.Context;

public class VideoView extends android.widget.VideoView {
    private MediaPlayer mediaPlayer;

    public VideoView(Context context) {
        super(context);
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setPlaybackSpeed(float speed) {
        if (mediaPlayer != null) {
            mediaPlayer.setPlaybackSpeed(speed);
        }
    }

    public void setOnPreparedListener(final MediaPlayer.OnPreparedListener listener) {
        super.setOnPreparedListener(mp -> {
            mediaPlayer = new MediaPlayer(mp);
            listener.onPrepared(mediaPlayer);
        });
    }

    public void setOnCompletionListener(final MediaPlayer.OnCompletionListener listener) {
        super.setOnCompletionListener(mp -> listener.onCompletion(mediaPlayer));
    }

    public void setOnErrorListener(final MediaPlayer.OnErrorListener listener) {
        super.setOnErrorListener((mp, what, extra) -> listener.onError(mediaPlayer, what, extra));
    }
}
