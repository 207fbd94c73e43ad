package com.dallelin.pay.crop;

import android.content.Intent;
import android.net.Uri;

/**
 * A screen that picks or takes photos through {@link PhotoIntentHelper}.
 */
public interface CropCallback {

    /**
     * The parameters of the current pick.
     */
    CropParams getCropParams();

    /**
     * The photo, cropped when cropping is on, in the file of the parameters' uri.
     */
    void onPhotoCropped(Uri uri);

    /**
     * The compressed copy of the photo, when compression is on.
     */
    void onCompressed(Uri uri);

    /**
     * Called when the camera, gallery or crop returns canceled. No result is delivered after it.
     */
    void onCancel();

    /**
     * Called with a short message when the parameters are null, no picture was chosen, or
     * compression throws.
     */
    void onFailed(String message);

    /**
     * Starts the intent for a result with the request code, e.g. the crop step.
     */
    void handleIntent(Intent intent, int requestCode);
}
