/*
 * Drives the scan screen through decoding a QR code picked from the gallery rather than seen by
 * the camera. The test starts the preview by hand and writes a QR picture of a known text into the
 * cache. It then registers the nested Gallery provider to answer for the picked image's content
 * URI and plays the chooser's result back into the screen. The decoded text must come out as the
 * result extra of the card screen the activity then starts.
 */
package com.dallelin.pay.ui.setting;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.tools.qrcode.QrCodeUtil;
import com.dallelin.pay.ui.contacts.MaxCardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest extends AccountSteps {

    /** Stands in for the gallery app: the picked picture's row with its file path. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test can set it before Robolectric creates the provider instance; it must
         * be assigned before the screen queries the picked URI.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets the same one-row cursor whatever the URI, projection or selection;
            // _data is the MediaStore column a reader takes as the file path.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data"});
            cursor.addRow(new Object[]{1, path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void qrCodePickedFromTheGalleryOpensTheCardItNames() throws Exception {
        CaptureActivity screen = launch(CaptureActivity.class);
        assertEquals("扫一扫", ((TextView) screen.findViewById(R.id.txtCenterTitle)).getText().toString());
        SurfaceView preview = (SurfaceView) screen.findViewById(R.id.capture_preview);
        // Calls surfaceCreated on each registered callback, so the activity goes on as if its
        // preview surface had been made.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        settle(200);

        File picture = new File(screen.getCacheDir(), "code.png");
        Bitmap code = QrCodeUtil.createQRCode("10086", 400, 400, null);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = picture.getPath();
        Robolectric.setupContentProvider(Gallery.class, "com.dallelin.pay.test.gallery");

        screen.findViewById(R.id.btn_local_image).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // The URI's authority matches the one registered above, so a resolver query on it lands in
        // Gallery.query.
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.dallelin.pay.test.gallery/images/1")));
        clearStarted();
        Intent card = waitForStart(screen);
        assertEquals(MaxCardActivity.class.getName(), card.getComponent().getClassName());
        // The same text that was encoded into the picture.
        assertEquals("10086", card.getStringExtra("result"));
    }
}
