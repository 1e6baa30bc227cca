// Stand-in for XPopup (not served here): saving a viewed image into the album.
package com.lxj.xpopup.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class XPopupUtils {
    /** Fetches uri's image through the loader off the main thread, adds it to the album and toasts the result. */
    public static void saveBmpToAlbum(Context context, XPopupImageLoader loader, Object uri) {
        Context app = context.getApplicationContext();
        new Thread(() -> {
            boolean ok = false;
            try {
                File file = loader == null ? null : loader.getImageFile(app, uri);
                if (file != null) {
                    BitmapFactory.Options o = new BitmapFactory.Options();
                    o.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getAbsolutePath(), o);
                    String mime = o.outMimeType == null ? "image/jpeg" : o.outMimeType;
                    ContentValues v = new ContentValues();
                    v.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + "." + mime.substring(mime.indexOf('/') + 1));
                    v.put(MediaStore.Images.Media.MIME_TYPE, mime);
                    if (Build.VERSION.SDK_INT >= 29) v.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                    ContentResolver r = app.getContentResolver();
                    Uri target = r.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
                    if (target != null) {
                        try (InputStream in = new FileInputStream(file); OutputStream out = r.openOutputStream(target)) {
                            byte[] buf = new byte[8192];
                            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                            ok = true;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            boolean saved = ok;
            new Handler(Looper.getMainLooper()).post(() ->
                    Toast.makeText(app, saved ? "已保存到相册！" : "保存失败", Toast.LENGTH_SHORT).show());
        }).start();
    }
}
