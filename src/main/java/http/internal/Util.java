/*
 * Two static helpers for streams. bomAwareCharset compares the leading bytes of an Okio
 * BufferedSource with five byte order marks and consumes the one it finds. closeQuietly closes a
 * resource and drops checked failures. The private constructor keeps the class from being
 * instantiated.
 */
package http.internal;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okio.BufferedSource;
import okio.ByteString;

public final class Util {
  public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

  private static final ByteString UTF_8_BOM = ByteString.decodeHex("efbbbf");
  private static final ByteString UTF_16_BE_BOM = ByteString.decodeHex("feff");
  private static final ByteString UTF_16_LE_BOM = ByteString.decodeHex("fffe");
  private static final ByteString UTF_32_BE_BOM = ByteString.decodeHex("0000feff");
  private static final ByteString UTF_32_LE_BOM = ByteString.decodeHex("fffe0000");

  private Util() {
  }

  /**
   * Consumes a byte order mark at the start of the source and returns its charset; without one,
   * returns the given charset. UTF-32 LE is checked before UTF-16 LE, whose mark it starts with.
   */
  public static Charset bomAwareCharset(BufferedSource source, Charset charset) throws IOException {
    // A source shorter than a mark just fails that check, so an empty source falls through every
    // test to the given charset.
    if (source.rangeEquals(0, UTF_8_BOM)) {
      // Only the mark is consumed, so the caller's next read starts at the first character of
      // text.
      source.skip(UTF_8_BOM.size());
      return StandardCharsets.UTF_8;
    }
    if (source.rangeEquals(0, UTF_32_BE_BOM)) {
      source.skip(UTF_32_BE_BOM.size());
      return Charset.forName("UTF-32BE");
    }
    if (source.rangeEquals(0, UTF_32_LE_BOM)) {
      source.skip(UTF_32_LE_BOM.size());
      return Charset.forName("UTF-32LE");
    }
    if (source.rangeEquals(0, UTF_16_BE_BOM)) {
      source.skip(UTF_16_BE_BOM.size());
      return StandardCharsets.UTF_16BE;
    }
    if (source.rangeEquals(0, UTF_16_LE_BOM)) {
      source.skip(UTF_16_LE_BOM.size());
      return StandardCharsets.UTF_16LE;
    }
    // With no mark nothing is consumed, and the caller's charset comes back unchanged.
    return charset;
  }

  public static void closeQuietly(Closeable closeable) {
    // A null argument returns at once without throwing.
    if (closeable == null) return;
    // Runtime exceptions from close still propagate; only checked ones such as IOException are
    // swallowed.
    try {
      closeable.close();
    } catch (RuntimeException rethrown) {
      throw rethrown;
    } catch (Exception ignored) {
    }
  }
}
