/*
 * Checked exception for image resizing failures, created with or without a detail message.
 */
package com.drarotro.mobile.dmi.dmicore.utils.imageutils.imageresizer;

public class ImageResizerException extends Exception {
    private static final long serialVersionUID = 1262011614025164641L;

    public ImageResizerException(String detailMessage) {
        super(detailMessage);
    }

    public ImageResizerException() {
    }
}
