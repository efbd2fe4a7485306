/*
 * Saves JPEG bytes into a fixed folder under external storage and then registers the file in the
 * MediaStore images table. saveBitmapAsync starts a new thread running SaveImageTask, which
 * compresses the bitmap, picks a time-based name, calls saveJpeg and reports the result through
 * the callback. SaveImageTask also reads storageDir and rebuilds the same folder and file path to
 * report it, so the folder name and extension must change in both places together.
 */
package com.kk.whslite.imagesave;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import com.kk.mhslite.R;
import com.kk.whslite.callbacks.ResultCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageSaver {


    /**
     * Package-private and set once from the external storage root; SaveImageTask reads it to build
     * the path it reports.
     */
    String storageDir;
    private Context context;

    public ImageSaver(Context context) {
        this.context = context;
        storageDir = Environment.getExternalStorageDirectory().toString();
    }

    void saveJpeg(ByteArrayOutputStream baos, String imageName) throws IOException {

        // Taken from the in-memory buffer before writing and stored later as the SIZE column, so
        // it is the byte count actually written.
        int length = baos.size();
        // The folder is made here too, in case it is gone since the screen started.
        File imagesFolder = new File(storageDir + "/" + "Mens_hair_styler");
        imagesFolder.mkdirs();

        File file = new File(imagesFolder, imageName + ".jpg");
        // When a file with this name already exists, FileOutputStream truncates it, so the new
        // image replaces the old one.
        if (!file.exists()) {
            file.createNewFile();
        }
        // On a write failure the stream is closed and the exception reaches the caller.
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(baos.toByteArray());
            out.flush();
        } finally {
            out.close();
        }

        // Register the written file with the media store so it shows up in the gallery.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, imageName);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, imageName);
        values.put(MediaStore.Images.Media.DESCRIPTION, imageName + context.getResources().getString(R.string.app_name));
        // DATE_TAKEN is in milliseconds, DATE_ADDED and DATE_MODIFIED in seconds.
        long now = System.currentTimeMillis();
        values.put(MediaStore.Images.Media.DATE_ADDED, now / 1000);
        values.put(MediaStore.Images.Media.DATE_TAKEN, now);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, now / 1000);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
        values.put(MediaStore.Images.Media.ORIENTATION, 0);
        // This is the same path as file; its parent folder supplies the bucket values below.
        File f = new File(storageDir + "/" + "Mens_hair_styler", imageName + ".jpg");
        File parent = f.getParentFile();
        String path = parent.toString().toLowerCase();
        String name = parent.getName().toLowerCase();
        // The bucket id is the hashCode of the lowercased folder path, so every image saved here
        // shares one bucket.
        values.put(MediaStore.Images.ImageColumns.BUCKET_ID, path.hashCode());
        values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.SIZE, length);
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

    }

    public void saveBitmapAsync(Bitmap bitmapImage, ResultCallback callback) {
        // Each call starts its own thread, and the callback runs on that background thread, not
        // the UI thread.
        Thread thread = new Thread(new SaveImageTask(this,bitmapImage, callback));
        thread.start();
    }


}
