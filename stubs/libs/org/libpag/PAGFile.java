// Stand-in for libpag's PAGFile (native renderer): holds the bytes of a .pag asset; Load gives null when the asset is missing or unreadable.
package org.libpag;

import android.content.res.AssetManager;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class PAGFile {
    private final byte[] data;

    private PAGFile(byte[] data) { this.data = data; }

    /**
     * Only the raw bytes are kept and nothing is parsed, so any non-empty asset loads here, while
     * libpag gives null for data that is not a valid PAG file.
     */
    public static PAGFile Load(AssetManager manager, String fileName) {
        if (manager == null || fileName == null) return null;
        try (InputStream in = manager.open(fileName); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.size() == 0 ? null : new PAGFile(out.toByteArray());
        } catch (Exception e) {
            return null;
        }
    }
}
