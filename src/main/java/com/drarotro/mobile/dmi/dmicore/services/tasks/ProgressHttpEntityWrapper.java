/*
 * Wraps an Apache HttpEntity so that writing its body reports percent progress to a
 * ProgressCallback after every write to the output stream.
 */
package com.drarotro.mobile.dmi.dmicore.services.tasks;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

public class ProgressHttpEntityWrapper extends HttpEntityWrapper {
    private final ProgressCallback progressCallback;

    public ProgressHttpEntityWrapper(final HttpEntity entity, final ProgressCallback progressCallback) {
        super(entity);
        this.progressCallback = progressCallback;
    }

    @Override
    public void writeTo(final OutputStream out) throws IOException {
        // An output that is already a ProgressFilterOutputStream is used as is, so nested wrappers
        // do not report the same bytes twice.
        wrappedEntity.writeTo(out instanceof ProgressFilterOutputStream ? out :
                new ProgressFilterOutputStream(out, progressCallback, getContentLength()));
    }

    static class ProgressFilterOutputStream extends FilterOutputStream {
        private long transferred;
        /**
         * Taken from getContentLength() when writing starts; the percentage assumes it is the true
         * body size.
         */
        private long totalBytes;
        private final ProgressCallback progressCallback;

        ProgressFilterOutputStream(final OutputStream out, final ProgressCallback progressCallback, long totalBytes) {
            super(out);
            this.progressCallback = progressCallback;
            this.transferred = 0;
            this.totalBytes = totalBytes;
        }

        public void write(byte[] b, int off, int len) throws IOException {
            // NOT delegating to super intentionally,
            // super's impl just loops over our own overridden write() method
            out.write(b, off, len);
            transferred += len;
            progressCallback.progress(getCurrentProgress());
        }

        public void write(int b) throws IOException {
            out.write(b);
            transferred++;
            progressCallback.progress(getCurrentProgress());
        }

        /**
         * This is transferred over totalBytes as a float, times 100: 512 of 2048 bytes gives 25.0.
         * A zero total gives Infinity or NaN, and a negative unknown length gives a negative
         * value.
         */
        private float getCurrentProgress() {
            return 100 * (transferred / (float) totalBytes);
        }
    }

    public static interface ProgressCallback {
        public void progress(float progress);
    }
}
