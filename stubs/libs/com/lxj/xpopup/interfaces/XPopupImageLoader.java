// Stand-in for XPopup (not served here): loads the images of the image viewer and fetches them as files for saving.
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;
import java.io.File;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
    /** Called off the main thread; null when the image can't be had. */
    File getImageFile(Context context, Object uri);
}
