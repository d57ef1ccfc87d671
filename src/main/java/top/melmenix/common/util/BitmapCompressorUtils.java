/*
 * Decodes, scales, rotates, greys, compresses, saves and deletes images. File loading goes through
 * decodeSampledBitmapFromFile, which reads only the bounds first and asks calculateInSampleSize
 * for a reduction factor before decoding pixels. The path-based compressImage chains that with
 * getRotateAngle and setRotateAngle. It then lowers JPEG quality in steps of 10 until the output
 * fits a size limit and writes it to a new file in the external cache directory. getImageSize maps
 * pixel dimensions to a display size kept between 60 and 150 dp.
 */
package top.melmenix.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

import top.melmenix.common.model.ImageSize;

public class BitmapCompressorUtils {
    private static final String TAG = "BitmapCompressorUtils";

    /**
     * 将base64转换为bitmap
     */
    public static Bitmap base64ToBitmap(String base64String) {
        byte[] bytes = Base64Utils.decode(base64String);
        // Returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }


    /**
     * 转换图片成PNG字节数组
     */
    public static byte[] bitmapToByteArray(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    public static Bitmap byteToBitmap(byte[] bytes) {
        if (bytes == null || bytes.length == 0) return null;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * @param reqWidth  要求的宽度
     * @param reqHeight 要求的高度
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int w = width;
        int h = height;
        int inSampleSize = 1;
        Log.e(TAG, "原尺寸:" + w + "*****" + h);
        // The factor stays 1 when the image already fits both requested sizes.
        if (h > reqHeight || w > reqWidth) {
            inSampleSize = 1;

            // Keeps increasing while both dimensions are still at or above the request, so at
            // least one ends below it. Example: 4000x3000 into 1000x1000 steps through 2
            // (2000x1500), 3 (1333x1000) and 4 (1000x750), and returns 4.
            while (h >= reqHeight && w >= reqWidth) {
                Log.e(TAG, "压缩:" + inSampleSize + "倍");
                inSampleSize++;
                h = height / inSampleSize;
                w = width / inSampleSize;
            }
        }
        Log.e(TAG, "最终压缩比例:" + inSampleSize + "倍");
        Log.e(TAG, "新尺寸:" + w + "***" + h);
        return inSampleSize;
    }

    /**
     * 二次压缩
     *
     * @param maxSize 最大大小(以Kb为单位)
     */
    public static String compressImage(Context context, String path, int maxSize, int maxWidth, int maxHeight) {
        // A random UUID name means each call writes a new file; the path is returned even when
        // decoding fails and nothing is written.
        String newPath = context.getExternalCacheDir().getPath() + File.separator + UUID.randomUUID() + ".jpg";
        Bitmap bitmap = decodeSampledBitmapFromFile(path, maxWidth, maxHeight);
        if (bitmap == null) {
            return newPath;
        }
        // Decoded pixels ignore the EXIF orientation, so the rotation is applied here before
        // encoding.
        int angle = getRotateAngle(path);
        if (angle != 0) {
            bitmap = setRotateAngle(angle, bitmap);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        Log.e(TAG, "压缩前大小：" + baos.toByteArray().length / 1024);
        // Sizes are whole kilobytes from integer division, so 1023 bytes counts as 0. Quality
        // drops 100, 90, … down to 0, so there are at most ten re-encodes, and the last attempt is
        // kept even if it is still over maxSize.
        while (baos.toByteArray().length / 1024 > maxSize && options > 0) {
            baos.reset();
            options = options - 10 < 0 ? 0 : options - 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            if (options == 0) {
                break;
            }
        }
        Log.e(TAG, "压缩后大小：" + baos.toByteArray().length / 1024);
        File file = com.blankj.utilcode.util.FileUtils.getFileByPath(newPath);
        // A write failure is only printed; the caller still gets newPath.
        try (OutputStream os = new FileOutputStream(file)) {
            os.write(baos.toByteArray());
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Frees the pixels of the bitmap that was just encoded now, without waiting for garbage
        // collection.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        System.gc();
        return newPath;
    }

    /**
     * 从文件加载适合大小的图片
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        if (StringUtils.isBlank(path)) {
            return null;
        }
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds true, only outWidth and outHeight are filled and no pixels are
        // allocated.
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        Bitmap bm = null;
        FileInputStream is = null;
        try {
            is = new FileInputStream(path);
            bm = BitmapFactory.decodeStream(is, null, options);
        } catch (OutOfMemoryError E) {
            E.printStackTrace();
            // Retries once at double the factor, e.g. 4 becomes 8, which quarters the pixel count;
            // a second OutOfMemoryError is not caught.
            if (options.inSampleSize < 1) {
                options.inSampleSize = 1;
            }
            options.inSampleSize *= 2;
            bm = BitmapFactory.decodeFile(path, options);
        } catch (FileNotFoundException E) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null when the path is blank, the file is missing or decoding fails.
        return bm;
    }

    /**
     * 删除
     */
    public static void deleteCacheFile(String path) {
        if (path == null || path.length() == 0) {
            return;
        }
        com.blankj.utilcode.util.FileUtils.delete(path);
    }

    /**
     * 批量删除
     */
    public static void deleteCacheFiles(ArrayList<String> selectedPhotos) {
        if (selectedPhotos == null || selectedPhotos.size() == 0) {
            return;
        }
        for (String path : selectedPhotos) {
            // GIF paths are skipped, matched case-insensitively, so they are never deleted here.
            if (path.toLowerCase().endsWith(".gif")) {
                continue;
            }
            com.blankj.utilcode.util.FileUtils.delete(path);
        }
    }

    public static Bitmap getBitmapImage(String imagePath) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        options.inJustDecodeBounds = false;
        // Fixed factor 2: width and height are halved whatever bounds were read above.
        options.inSampleSize = 2;
        return BitmapFactory.decodeFile(imagePath, options);
    }

    public static ImageSize getImageSize(Context mContext, int imageWidth, int imageHeight) {
        ImageSize mw = new ImageSize();
        // Limits in pixels: at most 150 dp and at least 60 dp per side.
        int maxW = (int) ScreenUtils.dpToPx(mContext, 150);
        int maxH = (int) ScreenUtils.dpToPx(mContext, 150);
        int minW = (int) ScreenUtils.dpToPx(mContext, 60);
        int minH = (int) ScreenUtils.dpToPx(mContext, 60);
        // A zero dimension makes a division throw; the exception is swallowed and the partly
        // filled size is returned.
        try {
            // Integer division picks the side that is more times over its limit; for images under
            // 150 dp both quotients are 0 and the height branch runs. Example at 3 px per dp
            // (limits 450 and 180): 1800x900 gives 4 > 2, so width becomes 450 and height
            // 900*450/1800 = 225.
            if (imageWidth / maxW > imageHeight / maxH) {
                if (imageWidth >= maxW) {
                    mw.setWidth(maxW);
                    mw.setHeight(imageHeight * maxW / imageWidth);
                } else {
                    mw.setWidth(imageWidth);
                    mw.setHeight(imageHeight);
                }
                // Tests the original height, not the scaled one; when it applies, height becomes
                // 60 dp and width scales up to at most 150 dp.
                if (imageHeight < minH) {
                    mw.setHeight(minH);
                    int w = imageWidth * minH / imageHeight;
                    if (w > maxW) {
                        mw.setWidth(maxW);
                    } else {
                        mw.setWidth(w);
                    }
                }
            } else {
                if (imageHeight >= maxH) {
                    mw.setHeight(maxH);
                    mw.setWidth(imageWidth * maxH / imageHeight);
                } else {
                    mw.setHeight(imageHeight);
                    mw.setWidth(imageWidth);

                }
                // Mirrors the width case: an original width under 60 dp sets width to 60 dp and
                // scales height up to at most 150 dp.
                if (imageWidth < minW) {
                    mw.setWidth(minW);
                    int h = imageHeight * minW / imageWidth;
                    if (h > maxH) {
                        mw.setHeight(maxH);
                    } else {
                        mw.setHeight(h);
                    }
                }

            }
        } catch (Exception e) {
        }
        return mw;
    }

    /**
     * 获取图片旋转的角度
     */
    public static int getRotateAngle(String filePath) {
        if (!StringUtils.isEmpty(filePath)) {
            ExifInterface exifInterface = null;
            try {
                exifInterface = new ExifInterface(filePath);
            } catch (IOException e) {
                e.printStackTrace();
                return 0;
            }
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations are mapped; flipped or transposed orientations and a
            // missing tag give 0.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                return 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                return 270;
            }
        }
        return 0;
    }

    /**
     * 将图片以PNG保存到指定目录
     *
     * @return 保存后文件的绝对路径，失败返回null
     */
    public static String saveBitmap(String picPath, Bitmap bitmap, String losetime, int imageSize) {

        File file = new File(picPath);

        if (!file.exists()) {
            file.mkdirs();
        }

        // losetime serves as the file name inside picPath; an existing file with that name is
        // deleted first.
        File saveFile = new File(picPath, losetime);


        if (saveFile.exists()) {
            saveFile.delete();
        }

        try (FileOutputStream out = new FileOutputStream(saveFile)) {
            // PNG ignores imageSize as a quality value, so the output is lossless either way.
            bitmap.compress(Bitmap.CompressFormat.PNG, imageSize, out);
            out.flush();

            return saveFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置图片旋转的角度
     */
    public static Bitmap setRotateAngle(int angle, Bitmap bitmap) {
        if (bitmap != null) {
            //旋转图片 动作
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            // Builds a new filtered bitmap, with width and height swapped for 90 and 270; the
            // input bitmap is left unchanged.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    /***
     * 图片处理变灰
     */
    public static Bitmap toGrayscale(Bitmap mBitmap) {

        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 turns every colour into its grey level, so drawing through this filter
        // yields a grey copy.
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);

        Bitmap bitmap = Bitmap.createBitmap(
                mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColorFilter(f);
        canvas.drawBitmap(mBitmap, 0, 0, paint);

        return bitmap;
    }

    /**
     * 二次压缩
     *
     * @param maxSize 最大大小(以Kb为单位)
     */
    public static Bitmap compressImage(Context context, Bitmap bitmap, int maxSize, int maxWidth, int maxHeight) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        Log.e(TAG, "压缩前大小：" + baos.toByteArray().length / 1024);
        // Same quality loop as the path version, measured in whole kilobytes; the break at quality
        // 0 ends it when the limit is never met.
        while (baos.toByteArray().length / 1024 > maxSize) {
            baos.reset();
            options = options - 10 < 0 ? 0 : options - 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            if (options == 0) {
                break;
            }
        }
        Log.e(TAG, "压缩后大小：" + baos.toByteArray().length / 1024);
        byte[] bytes = baos.toByteArray();
        // Decodes the JPEG bytes again, so the result shows the compression loss but is a
        // full-size bitmap in memory.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
