/*
 * Makes pixels of one exact ARGB color fully transparent, but only the runs touching the left or
 * right edge of each row, and returns a new ARGB_4444 bitmap; a null input returns null.
 */
package com.radaee.util;

import android.graphics.Bitmap;

public class ConvertColorMain {
    public ConvertColorMain() {
    }

    public static Bitmap createTransparentBitmapFromBitmap(Bitmap bitmap, int replaceThisColor) {
        Bitmap result = null;
        if(bitmap != null) {
            int picw = bitmap.getWidth();
            int pich = bitmap.getHeight();
            int[] pix = new int[picw * pich];
            bitmap.getPixels(pix, 0, picw, 0, 0, picw, pich);

            int y;
            int x;
            int red;
            int index;
            for(y = 0; y < pich; ++y) {
                for(x = 0; x < picw; ++x) {
                    index = y * picw + x;
                    red = pix[index] >> 16 & 255;
                    int green = pix[index] >> 8 & 255;
                    int blue = pix[index] & 255;
                    // The match is on the whole int, alpha included, and the scan stops at the
                    // first other pixel, so a row C,C,X,C,C becomes 0,0,X,0,0 and any inner C
                    // stays.
                    if(pix[index] != replaceThisColor) {
                        break;
                    }

                    pix[index] = 0;
                }

                // The second pass works in from the right edge; on a row the first pass cleared
                // completely, it stops at once because 0 no longer matches.
                for(x = picw - 1; x >= 0; --x) {
                    index = y * picw + x;
                    red = pix[index] >> 16 & 255;
                    int green = pix[index] >> 8 & 255;
                    int blue = pix[index] & 255;
                    if(pix[index] != replaceThisColor) {
                        break;
                    }

                    pix[index] = 0;
                }
            }

            result = Bitmap.createBitmap(pix, picw, pich, Bitmap.Config.ARGB_4444);
        }

        return result;
    }
}
