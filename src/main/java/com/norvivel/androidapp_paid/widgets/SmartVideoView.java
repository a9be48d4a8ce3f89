/*
 * Wraps one of two video players in a FrameLayout, with a white loading overlay and spinner on
 * top, sized to a 4:3 box. init picks the library player when the app reports a premium purchase
 * on Jelly Bean or later, and the platform VideoView otherwise. Only one of the two player fields
 * is set, and each public method forwards to whichever one exists. setVideoURI shows the overlay,
 * and the prepared and error wrappers fade it out. The wrappers call the app's own listener types,
 * passing null in place of the player.
 */
package com.norvivel.androidapp_paid.widgets;

import android.animation.Animator;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.norvivel.androidapp_paid.App;
import com.norvivel.androidapp_paid.R;

import net.protyposis.android.mediaplayer.MediaPlayer;

import okhttp3.OkHttpClient;

public class SmartVideoView extends FrameLayout {
    private VideoView androidVideoView;
    private net.protyposis.android.mediaplayer.VideoView libraryVideoView;
    private FrameLayout loadingView;

    /**
     * Height and width terms of the aspect ratio used by onMeasure. Both are divisors there, so
     * neither may be zero.
     */
    private int mAspectRatioHeight = 3;
    private int mAspectRatioWidth = 4;
    private Handler mainHandler;
    private final OkHttpClient client = new OkHttpClient();

    public SmartVideoView(Context context) {
        super(context);
        init(context);
    }

    public SmartVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmartVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public SmartVideoView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context);
    }


    /**
     * Adds the player before the overlay: a FrameLayout draws later children on top, so the
     * overlay covers the player until it is hidden.
     */
    void init(Context context) {
        boolean isPremium = false;
        // Any failure reading premium status, such as an application context that is not App,
        // leaves isPremium false and selects the platform player.
        try {
            isPremium = ((App) context.getApplicationContext()).isPremiumPurchased();
        } catch (Exception e) {
            Log.d("", "init: " + e.getMessage());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && isPremium) {
            libraryVideoView = new net.protyposis.android.mediaplayer.VideoView(context);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
            );
            lp.gravity = Gravity.CENTER;
            libraryVideoView.setLayoutParams(lp);
            addView(libraryVideoView);
        } else {
            androidVideoView = new VideoView(context);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
            );
            lp.gravity = Gravity.CENTER;
            androidVideoView.setLayoutParams(lp);
            addView(androidVideoView);
        }


        //Add loading progress
        loadingView = new FrameLayout(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        loadingView.setBackgroundColor(getResources().getColor(R.color.white));
        loadingView.setLayoutParams(lp);
        addView(loadingView);

        ProgressBar progressBar = new ProgressBar(context);
        // The spinner is a square of progressSize pixels centred in the overlay.
        final int progressSize = getResources().getDimensionPixelOffset(R.dimen.progressSize);
        lp = new FrameLayout.LayoutParams(
                progressSize,
                progressSize
        );
        lp.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(lp);
        progressBar.setIndeterminate(true);
        loadingView.addView(progressBar);
        mainHandler = new Handler(loadingView.getContext().getMainLooper());
    }

    /**
     * Errors from either player are printed and otherwise swallowed.
     */
    public void stopPlayback() {
        try {
            if (androidVideoView != null)
                androidVideoView.stopPlayback();
            if (libraryVideoView != null) {
                libraryVideoView.stopPlayback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the library player is released, and the platform VideoView is left untouched. The
     * prepared listener is cleared before release so no prepared callback reaches this view
     * afterwards.
     */
    public void releaseMediaPlayer() {
        if (libraryVideoView != null) {
            final MediaPlayer player = libraryVideoView.getMediaPlayer();
            if (player != null) {
                player.setOnPreparedListener(null);
                player.release();
                player.reset();
            }
        }
    }

    /**
     * True on Jelly Bean or later, the same API test init uses. It does not check which player was
     * chosen, and speed changes only take effect with the library player.
     */
    public boolean playBackSpeedVariable() {
        return !(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN);
    }

    /**
     * With the platform player, or if the library throws, the requested speed is silently dropped.
     */
    public void setPlaybackSpeed(float speed) {
        if (libraryVideoView != null )
            try {
                libraryVideoView.setPlaybackSpeed(speed);
            } catch (Exception e) {
            }
    }

    /**
     * The value goes unchanged to the active player, which for the platform VideoView is a
     * position in milliseconds. Any failure is ignored.
     */
    public void seekTo(int value) {
        try {
            if (androidVideoView != null)
                androidVideoView.seekTo(value);
            if (libraryVideoView != null) {
                libraryVideoView.seekTo(value);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Unlike the other forwarding methods, this one has no try block, so player exceptions reach
     * the caller.
     */
    public void start() {
        if (androidVideoView != null)
            androidVideoView.start();
        if (libraryVideoView != null) {
            libraryVideoView.start();
        }
    }

    /**
     * Each wrapper hides the overlay before calling the app's listener. It passes null as the
     * player, so that listener must not rely on its argument.
     */
    public void setOnPreparedListener(final com.norvivel.androidapp_paid.MediaPlayer.OnPreparedListener onPreparedListener) {
        if (libraryVideoView != null) {
            libraryVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    hideProgress();
                    if (onPreparedListener != null) {
                        onPreparedListener.onPrepared(null);
                    }
                }
            });
        }
        if (androidVideoView != null) {
            androidVideoView.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(android.media.MediaPlayer mediaPlayer) {
                    hideProgress();
                    if (onPreparedListener != null) {
                        onPreparedListener.onPrepared(null);
                    }
                }
            });
        }
    }

    /**
     * Fades the overlay to transparent over 500 ms, then sets it GONE. Before Ice Cream Sandwich
     * the overlay is hidden at once, with no animation.
     */
    private void hideProgress() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            loadingView.animate().alpha(0).setDuration(500).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    loadingView.setVisibility(View.GONE);
                    // Restoring full opacity means the next setVideoURI, which only changes
                    // visibility, shows the overlay opaque again.
                    loadingView.setAlpha(1f);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            }).start();
        } else
            loadingView.setVisibility(View.GONE);
    }

    /**
     * Only the library player's wrapper also hides the overlay, and it does so after the app's
     * listener has run. The platform wrapper leaves the overlay as it is.
     */
    public void setOnCompletionListener(final com.norvivel.androidapp_paid.MediaPlayer.OnCompletionListener onCompletionListener) {
        if (libraryVideoView != null) {
            libraryVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (onCompletionListener != null) {
                        onCompletionListener.onCompletion(null);
                    }
                    loadingView.setVisibility(View.GONE);
                }
            });
        }
        if (androidVideoView != null) {
            androidVideoView.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(android.media.MediaPlayer mediaPlayer) {
                    if (onCompletionListener != null) {
                        onCompletionListener.onCompletion(null);
                    }
                }
            });
        }
    }

    /**
     * Errors hide the overlay just as preparation does, so a failed load does not leave the
     * spinner up.
     */
    public void setOnErrorListener(final com.norvivel.androidapp_paid.MediaPlayer.OnErrorListener onErrorListener) {
        if (libraryVideoView != null) {
            libraryVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    hideProgress();
                    if (onErrorListener != null) {
                        return onErrorListener.onError(null, what, extra);
                    }
                    // Returning false when no listener is given tells the player that the error
                    // was not handled.
                    return false;
                }
            });
        }
        if (androidVideoView != null) {
            androidVideoView.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(android.media.MediaPlayer mediaPlayer, int what, int extra) {
                    hideProgress();
                    if (onErrorListener != null) {
                        return onErrorListener.onError(null, what, extra);
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Shows the overlay before loading, so it covers the player until a prepared or error wrapper
     * fades it. If the player throws here, the exception is swallowed and the overlay stays
     * visible.
     */
    public void setVideoURI(Uri uri) {
        loadingView.setVisibility(View.VISIBLE);
        try {

            if (androidVideoView != null)
                androidVideoView.setVideoURI(uri);
            if (libraryVideoView != null) {
                libraryVideoView.setVideoURI(uri);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fits the largest 4:3 box inside the given sizes, reading only the sizes and not the measure
     * modes. Example: 800x900 gives 800*3/4 = 600, which fits, so the box is 800x600. For 800x400
     * the height 600 exceeds 400, so the width becomes 400*4/3 = 533 with integer division, giving
     * 533x400. A height of 0 yields 0x0.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int originalHeight = MeasureSpec.getSize(heightMeasureSpec);
        int calculatedHeight = originalWidth * mAspectRatioHeight / mAspectRatioWidth;
        int finalWidth, finalHeight;
        if (calculatedHeight > originalHeight) {
            finalWidth = originalHeight * mAspectRatioWidth / mAspectRatioHeight;
            finalHeight = originalHeight;
        } else {
            finalWidth = originalWidth;
            finalHeight = calculatedHeight;
        }
        // Both results are forced as EXACTLY, so the children are laid out to the computed box
        // rather than the parent's original limits.
        super.onMeasure(MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY));
    }

    public void run() throws Exception {
    }
}
