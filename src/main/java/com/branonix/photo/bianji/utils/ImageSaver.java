/*
 * Writes bitmaps to image files and reads EXIF rotation; saveBitmapToDefaultDir and
 * saveBitmapToDir generate an IMG_ name and end in saveBitmapToFile.
 */
package com.branonix.photo.bianji.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.exifinterface.media.ExifInterface;

import com.branonix.photo.bianji.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {

    /**
     * E.g. IMG_<yyyyMMdd_HHmmss>_55000.jpg when the random suffix is 55000.
     */
    public static String createPhotoFileName() {
        return "IMG_" + FileUtils.generateTimestampName() + ".jpg";
    }

    /**
     * 90, 180 or 270 for the rotate tags; 0 for normal, flipped, missing tags or unreadable files.
     */
    public static int getExifRotation(String filePath) {
        int rotation = 0;
        try {
            ExifInterface ei = new ExifInterface(filePath);
            // A missing tag reads as 1, the normal orientation, which matches no case and leaves
            // 0.
            int orientation = ei.getAttributeInt("Orientation", 1);

            switch (orientation) {
                case ExifInterface.ORIENTATION_UNDEFINED:
                    rotation = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }

    /**
     * The directory must already exist. When compressing or writing throws, nothing is
     * media-scanned and null is returned.
     */
    public static String saveBitmapToFile(Context context, Bitmap bitmap, Bitmap.CompressFormat format, String directoryPath, String fileName, int quality) {
        // An existing file of this name is overwritten.
        File file = new File(directoryPath, fileName);

        try (FileOutputStream fos = new FileOutputStream(file)) {
            // PNG ignores quality; JPEG uses 0 to 100.
            bitmap.compress(format, quality, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // The stream is closed by now, so the scanner sees the whole file.
        String filePath = file.getAbsolutePath();
        MediaScanner.scanFile(context, filePath);
        System.out.println("saveBitmap(context, bitmap, format, fileName, quality): " + filePath);
        return filePath;
    }

    /**
     * Same as saveBitmapToDir with App's pictures path as the folder.
     */
    public static String saveBitmapToDefaultDir(Context context, Bitmap bitmap) {
        return saveBitmapToDir(context, bitmap, App.getInstance().getPicturesPath());
    }

    public static String saveBitmapToDir(Context context, Bitmap bitmap, String directoryPath) {
        String fileName = createPhotoFileName();
        // Always JPEG at quality 100 under a freshly generated name.
        return saveBitmapToFile(context, bitmap, Bitmap.CompressFormat.JPEG, directoryPath, fileName, 100);
    }
}
