// Stand-in for Walle's WalleChannelReader: reads the channel from the installed APK's signing block (pair id 0x71777777,
// a JSON object with "channel"); null when the APK has no signing block or no channel in it.
package com.meituan.android.walle;

import android.content.Context;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;

public final class WalleChannelReader {
    private WalleChannelReader() { }

    public static String getChannel(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            int tailSize = (int) Math.min(apk.length(), 22 + 0xFFFF);
            ByteBuffer tail = read(apk, apk.length() - tailSize, tailSize);
            for (int eocd = tailSize - 22; eocd >= 0; eocd--) {
                if (tail.getInt(eocd) != 0x06054b50) continue;
                long cdStart = tail.getInt(eocd + 16) & 0xFFFFFFFFL;
                ByteBuffer footer = read(apk, cdStart - 24, 24);
                if (footer.getLong(8) != 0x20676953204b5041L || footer.getLong(16) != 0x3234206b636f6c42L) return null;
                long blockSize = footer.getLong(0);
                ByteBuffer block = read(apk, cdStart - blockSize - 8, (int) blockSize - 16);
                for (int pos = 8; pos + 12 <= block.capacity(); ) {
                    long len = block.getLong(pos);
                    if (block.getInt(pos + 8) == 0x71777777) {
                        String json = new String(block.array(), pos + 12, (int) len - 4, StandardCharsets.UTF_8);
                        return new JSONObject(json).optString("channel", null);
                    }
                    pos += 8 + (int) len;
                }
                return null;
            }
        } catch (Exception ignored) { }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile f, long at, int size) throws java.io.IOException {
        byte[] b = new byte[size];
        f.seek(at);
        f.readFully(b);
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
    }
}
