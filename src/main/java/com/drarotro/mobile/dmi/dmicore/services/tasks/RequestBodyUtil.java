/*
 * Builds OkHttp request bodies that stream an InputStream to the connection and report the running
 * byte count to a ProgressListener.
 */
package com.drarotro.mobile.dmi.dmicore.services.tasks;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class RequestBodyUtil {

    private static final int SEGMENT_SIZE = 2048;

    private final ProgressListener listener = null;

    public static RequestBody create(final MediaType mediaType, final InputStream inputStream, final ProgressListener listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            // Uses available(), so the declared length is whatever the stream reports as readable
            // without blocking; an IOException reports 0.
            @Override
            public long contentLength()  {
                try {
                    return inputStream.available();
                } catch (IOException e) {
                    return 0;
                }
            }

            @Override
            public void writeTo(BufferedSink sink)  throws IOException{
                Source source = null;
                try {
                    source = Okio.source(inputStream);
                    long total = 0;
                    long read;

                    // Each pass moves at most 2048 bytes into the sink's buffer, flushes it and
                    // reports the cumulative total: a 5000-byte stream read in full segments
                    // reports 2048, 4096, then 5000.
                    while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                        total += read;
                        sink.flush();
                        listener.transferred(total);
                    }
                    sink.writeAll(source);
                } finally {
                    // Closing the source also closes the InputStream, so a body can be written
                    // only once.
                    Util.closeQuietly(source);
                }
            }
        };
    }
    public interface ProgressListener {
        void transferred(long num);
    }
}
