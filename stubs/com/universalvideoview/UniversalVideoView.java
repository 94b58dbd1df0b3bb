package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Stand-in for UniversalVideoView (not served by any registry): the platform VideoView, driven by
 * a UniversalMediaController, telling a callback when playback starts or pauses and when
 * fullscreen is switched (the app resizes the video layout itself).
 */
public class UniversalVideoView extends VideoView {

    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    private VideoViewCallback callback;
    private MediaPlayer player;

    public UniversalVideoView(Context context) {
        this(context, null);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                player = mp;
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        if (callback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_START)
                            callback.onBufferingStart(mp);
                        if (callback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_END)
                            callback.onBufferingEnd(mp);
                        return false;
                    }
                });
            }
        });
    }

    public void setMediaController(UniversalMediaController controller) {
        controller.setVideoView(this);
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void start() {
        super.start();
        if (callback != null)
            callback.onStart(player);
    }

    @Override
    public void pause() {
        super.pause();
        if (callback != null)
            callback.onPause(player);
    }

    /** Tells the callback to switch the video in or out of fullscreen. */
    public void setFullscreen(boolean fullscreen) {
        if (callback != null)
            callback.onScaleChange(fullscreen);
    }
}
