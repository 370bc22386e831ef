/*
 * Response body backed by an okio BufferedSource that subclasses or create() supply, with its
 * declared media type and length. string() reads the whole source in one decode and then closes
 * it, so the body can be consumed only once. The byte-array factory copies the content into a
 * Buffer and takes its length from the array.
 */
package http;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import javax.annotation.Nullable;

import http.internal.Util;
import okhttp3.MediaType;
import okio.Buffer;
import okio.BufferedSource;

public abstract class ResponseBody implements Closeable {

  @Nullable public abstract MediaType contentType();

  public abstract long contentLength();

  /**
   * The stream reads the same source; closing the body or the stream releases it.
   */
  public final InputStream byteStream() {
    return source().inputStream();
  }

  public abstract BufferedSource source();

  /**
   * Falls back to Util.DEFAULT_CHARSET when there is no content type or it carries no charset.
   */
  private Charset charset() {
    MediaType contentType = contentType();
    return contentType != null ? contentType.charset(Util.DEFAULT_CHARSET) : Util.DEFAULT_CHARSET;
  }

  public final String string() throws IOException {
    BufferedSource source = source();
    try {
      // A byte-order mark in the data overrides the declared charset. The finally block closes the
      // source even if decoding throws.
      return source.readString(Util.bomAwareCharset(source, charset()));
    } finally {
      Util.closeQuietly(source);
    }
  }

  public static ResponseBody create(@Nullable final MediaType contentType,
      final long contentLength, final BufferedSource source) {
    // Fails fast here instead of on the first read.
    if (source == null) throw new NullPointerException("source == null");
    return new ResponseBody() {
      @Override public @Nullable MediaType contentType() {
        return contentType;
      }

      @Override public long contentLength() {
        return contentLength;
      }

      @Override public BufferedSource source() {
        return source;
      }
    };
  }

  public static ResponseBody create(@Nullable MediaType contentType, byte[] content) {
    Buffer buffer = new Buffer();
    buffer.write(content);
    return create(contentType, content.length, buffer);
  }

  @Override public void close() {
    Util.closeQuietly(source());
  }
}
