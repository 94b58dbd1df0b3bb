package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import java.util.Locale;

/**
 * Stand-in for amulyakhare's TextDrawable (not served by any registry): a round shape filled with
 * the given colour, the text drawn white in its middle. Built through
 * builder().beginConfig()...endConfig().buildRound(text, color).
 */
public class TextDrawable extends ShapeDrawable {
    private final String text;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextDrawable(String text, int color) {
        super(new OvalShape());
        this.text = text;
        getPaint().setColor(color);
        // The text keeps the default typeface in this stub, whereas the library's builder defaults
        // to sans-serif-light, so the glyph shapes and widths differ.
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        textPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
        float y = r.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, r.centerX(), y, textPaint);
    }

    /** Collects the options, then builds the drawable. */
    public static class Builder {
        private boolean upperCase;

        public Builder beginConfig() {
            return this;
        }

        /** The text is drawn in upper case. */
        public Builder toUpperCase() {
            upperCase = true;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public TextDrawable buildRound(String text, int color) {
            String t = text == null ? "" : text;
            return new TextDrawable(upperCase ? t.toUpperCase(Locale.getDefault()) : t, color);
        }
    }
}
