package com.universalvideoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stand-in for UniversalVideoView's UniversalMediaController (not served by any registry): an
 * overlay over the video showing a preview frame and a play/pause button for the video view it is
 * given.
 */
public class UniversalMediaController extends FrameLayout {
    private final ImageView frame;
    private final TextView button;
    private UniversalVideoView videoView;

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    /**
     * Builds only a preview image and a play/pause text button; the library's controller also has
     * a seek bar, elapsed and total time and a fullscreen toggle, none of which this stub draws.
     */
    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        frame = new ImageView(context);
        frame.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        button = new TextView(context);
        button.setTextColor(Color.WHITE);
        button.setTextSize(32);
        button.setText("\u25B6");
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView == null)
                    return;
                if (videoView.isPlaying()) {
                    videoView.pause();
                    button.setText("\u25B6");
                } else {
                    frame.setVisibility(GONE);
                    videoView.start();
                    button.setText("\u275A\u275A");
                }
            }
        });
    }

    void setVideoView(UniversalVideoView videoView) {
        this.videoView = videoView;
    }

    /** Shows the video's first frame as the preview; returns it, or null when it cannot be read. */
    public Bitmap retriveVideoFrameFromVideo(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            retriever.setDataSource(path);
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            bitmap = null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        frame.setImageBitmap(bitmap);
        frame.setVisibility(VISIBLE);
        return bitmap;
    }
}
