/*
 * Runs on a worker thread started by ImageSaver. It compresses the bitmap to JPEG in memory, names
 * it after the current time, writes it through ImageSaver.saveJpeg and passes the full path to the
 * callback. On any failure it logs and passes null instead.
 */
package com.kk.whslite.imagesave;

import android.graphics.Bitmap;
import android.util.Log;

import com.kk.whslite.callbacks.ResultCallback;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

class SaveImageTask implements Runnable {
    final ImageSaver owner;
    private final Bitmap bitmap;
    private final ResultCallback callback;

    SaveImageTask(ImageSaver owner, Bitmap bitmap, ResultCallback callback) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Quality 100 is the highest JPEG quality and gives the largest output.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // HH is the 24-hour clock, so 1 AM and 1 PM give different names.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            // The name has one-second resolution, so two saves within the same second get the same
            // name, and the second file overwrites the first.
            String imageName = sdf.format(new Date());
            owner.saveJpeg(bytes, imageName);
            callback.onResult(owner.storageDir + "/" + "Mens_hair_styler" + "/" + imageName + ".jpg");
        } catch (Exception e) {
            Log.v("Mens hair Styler", "Exception " + e);
            callback.onResult(null);
        }
    }
}
