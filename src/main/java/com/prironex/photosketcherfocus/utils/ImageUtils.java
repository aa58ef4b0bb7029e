package com.prironex.photosketcherfocus.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Loading, scaling, blurring, listing and saving of the photos that the screens show. */
public class ImageUtils {
    /** A content: URI is looked up in MediaStore; a file: URI or a bare path gives its path. */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[] {MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor == null) {
                return null;
            }
            try {
                return cursor.moveToFirst() ? cursor.getString(0) : null;
            } finally {
                cursor.close();
            }
        }
        return uri.getPath();
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /** Fits the bitmap inside width x height, keeping its aspect ratio. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    public static Bitmap copyBitmap(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** Decodes a photo file, sampled down by powers of two while it stays at least width x height. */
    public static Bitmap decodePhoto(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** A copy of the bitmap under a box blur of the given radius; 0 leaves it sharp. */
    public static Bitmap blurBitmap(Bitmap bitmap, int radius) {
        Bitmap blurred = copyBitmap(bitmap);
        if (radius > 0) {
            int width = blurred.getWidth();
            int height = blurred.getHeight();
            int[] pixels = new int[width * height];
            int[] columns = new int[width * height];
            blurred.getPixels(pixels, 0, width, 0, 0, width, height);
            blurRows(pixels, columns, width, height, radius);
            blurRows(columns, pixels, height, width, radius);
            blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        }
        return blurred;
    }

    /** Averages each row of src over 2 * radius + 1 pixels and writes the rows as columns of dst. */
    private static void blurRows(int[] src, int[] dst, int width, int height, int radius) {
        int window = 2 * radius + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int[] sums = new int[4];
            for (int i = -radius; i <= radius; i++) {
                addPixel(sums, src[row + Math.min(Math.max(i, 0), width - 1)], 1);
            }
            for (int x = 0; x < width; x++) {
                dst[x * height + y] = (sums[0] / window) << 24 | (sums[1] / window) << 16
                        | (sums[2] / window) << 8 | sums[3] / window;
                addPixel(sums, src[row + Math.min(x + radius + 1, width - 1)], 1);
                addPixel(sums, src[row + Math.max(x - radius, 0)], -1);
            }
        }
    }

    private static void addPixel(int[] sums, int pixel, int sign) {
        for (int channel = 0; channel < 4; channel++) {
            sums[channel] += sign * (pixel >>> (24 - 8 * channel) & 0xff);
        }
    }

    /** The one folder of saved sketches, under the public Pictures directory. */
    public static File getSketchFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "PhotoSketcher");
    }

    /** Writes the bitmap as a PNG into the folder of saved sketches. */
    public static File savePhoto(Bitmap bitmap) throws IOException {
        File folder = getSketchFolder();
        folder.mkdirs();
        File file = new File(folder, "sketch_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }

    /** Adds the paths of the .jpg, .jpeg and .png files under the folder, its subfolders included. */
    public static void listPhotos(File folder, List<String> paths) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isDirectory()) {
                listPhotos(file, paths);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                paths.add(file.getPath());
            }
        }
    }
}
