/*
 * Callbacks for one image load into a view, each given the image's Uri string and the view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Follows one image load into a view.
 */
public interface ImageLoadListener {
    void onLoadStarted(String imageUri, View view);

    void onLoadComplete(String imageUri, View view, Bitmap loadedImage);

    /**
     * failReason tells apart data that could not be read and data that did not decode.
     */
    void onLoadFailed(String imageUri, View view, LoadFailReason failReason);

    void onLoadCancelled(String imageUri, View view);
}
