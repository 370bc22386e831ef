/*
 * Checks how http.ResponseBody.string() picks a charset: the one the MediaType declares, UTF-8
 * when there is no charset or no MediaType, and a byte order mark ahead of either. It also checks
 * that string() closes its source.
 */
package http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;

import org.junit.Test;

public class ResponseBodyTest {
    /**
     * Holds characters outside ASCII and Latin-1, so a wrong charset cannot reproduce the text.
     */
    private static final String TEXT = "Tigre \u00e9t\u00e9 \u4e2d";

    @Test
    public void readsTheDeclaredCharsetElseUtf8() throws IOException {
        MediaType utf16 = MediaType.get("text/plain; charset=utf-16be");
        assertEquals(TEXT, ResponseBody.create(utf16, TEXT.getBytes(StandardCharsets.UTF_16BE)).string());
        MediaType noCharset = MediaType.get("text/plain");
        assertEquals(TEXT, ResponseBody.create(noCharset, TEXT.getBytes(StandardCharsets.UTF_8)).string());
        // A null MediaType falls back to UTF-8 as well.
        assertEquals(TEXT, ResponseBody.create(null, TEXT.getBytes(StandardCharsets.UTF_8)).string());
    }

    @Test
    public void aByteOrderMarkWinsOverTheDeclaredCharset() throws IOException {
        MediaType latin1 = MediaType.get("text/plain; charset=iso-8859-1");
        Buffer utf8 = new Buffer().write(new byte[] {(byte) 0xef, (byte) 0xbb, (byte) 0xbf}).writeUtf8(TEXT);
        // The declared Latin-1 is ignored because the bytes begin with the UTF-8 mark; the next
        // case does the same with the UTF-16LE mark.
        assertEquals(TEXT, ResponseBody.create(latin1, utf8.readByteArray()).string());
        Buffer utf16le = new Buffer().write(new byte[] {(byte) 0xff, (byte) 0xfe})
                .write(TEXT.getBytes(StandardCharsets.UTF_16LE));
        assertEquals(TEXT, ResponseBody.create(latin1, utf16le.readByteArray()).string());
    }

    @Test
    public void stringClosesTheSource() throws IOException {
        boolean[] closed = {false};
        Buffer data = new Buffer().writeUtf8(TEXT);
        // Records close() so the test can see that string() closed the source after reading it.
        ForwardingSource source = new ForwardingSource(data) {
            @Override
            public void close() throws IOException {
                closed[0] = true;
                super.close();
            }
        };
        ResponseBody body = ResponseBody.create(null, data.size(), Okio.buffer(source));
        assertEquals(TEXT, body.string());
        assertTrue(closed[0]);
    }
}
