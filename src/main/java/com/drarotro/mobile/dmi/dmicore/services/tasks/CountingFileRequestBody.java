/*
 * OkHttp calls writeTo to stream the file into the request. Each chunk is copied into the sink's
 * buffer and flushed, then the running byte count goes to the optional listener. contentLength
 * reports the file size before any byte is sent.
 */
package com.drarotro.mobile.dmi.dmicore.services.tasks;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Multipart file part that reports to its listener the total number of bytes written so far.
 */
public class CountingFileRequestBody extends RequestBody {

    private static final int SEGMENT_SIZE = 2048;

    private final File file;
    private final String contentType;
    private final ProgressListener listener;

    public CountingFileRequestBody(File file, String contentType, ProgressListener listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        // With no content type, the part has no media type.
        return contentType != null ? MediaType.parse(contentType) : null;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        try {
            source = Okio.source(file);
            long total = 0;
            long read;
            // Each pass reads at most 2048 bytes. For a 5000-byte file read in full chunks, the
            // listener gets 2048, then 4096, then 5000.
            while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                total += read;
                // Flushing every chunk makes the count follow bytes handed on, not bytes left
                // sitting in the buffer.
                sink.flush();
                if (listener != null) {
                    listener.transferred(total);
                }
            }
        } finally {
            // Runs even when a read or write throws, so the file source is closed on every path.
            Util.closeQuietly(source);
        }
    }

    public interface ProgressListener {
        void transferred(long num);
    }
}
