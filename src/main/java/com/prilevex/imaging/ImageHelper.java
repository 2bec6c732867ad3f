package com.prilevex.imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Represent an helper for image.
 * 
 */
public class ImageHelper {
    /**
     * Contains the image position constants.
     * 
     */
    public static final int IMAGE_POSITION_TOP_LEFT = 0;
    public static final int IMAGE_POSITION_CENTER = 1;

    /**
     * Contains the image fit constants.
     * 
     */
    public static final int IMAGE_FIT_NONE = 0;
    public static final int IMAGE_FIT_INSIDE = 1;
    public static final int IMAGE_FIT_FILL = 2;

    /**
     * Recycles the current image of the specified image view.
     * 
     * @param imageView The image view.
     */
    public static void recycleImageOfImageView(ImageView imageView) {
        // Only a BitmapDrawable's bitmap is recycled. Any other drawable, or a null view, leaves
        // everything untouched.
        if (imageView != null && imageView.getDrawable() != null) {
            Drawable oldDrawable = imageView.getDrawable();

            if (oldDrawable instanceof BitmapDrawable) {
                Bitmap oldBitmap = ((BitmapDrawable) oldDrawable).getBitmap();

                if (oldBitmap != null && !oldBitmap.isRecycled()) {
                    // The view lets go of the bitmap before it is recycled, so the view never
                    // draws a recycled bitmap.
                    imageView.setImageDrawable(null);
                    oldBitmap.recycle();
                }
            }
        }
    }

    /**
     * Loads the image from the specified image resource. If the image
     * resource id is zero, the image will be null.
     * 
     * @param context The context.
     * @param resourceId The id of the image resource.
     * @return The image, or null if the image resource id is zero.
     */
    public static Bitmap loadImageFromResource(Context context, int resourceId) {
        return loadImageFromResource(context, resourceId, -1);
    }

    /**
     * Load the image from the specified image resource. If the image
     * resource id is zero, the image will be null.
     * 
     * @param context The context.
     * @param resourceId The id of the image resource.
     * @param limitSize
     *            The approximate size limit in bytes of the image, or
     *            -1 for no limit.
     * @return The image, or null if the image resource id is zero or
     *         fail to load.
     * @see #loadImageFromResource(Context, int)
     */
    public static Bitmap loadImageFromResource(Context context, int resourceId,
            int limitSize) {

        Bitmap image = null;

        // A zero id means no image and returns null without reading resources.
        if (resourceId != 0) {
            if (limitSize == -1) {
                image = BitmapFactory.decodeResource(context.getResources(),
                        resourceId);
            }
            else {
                BitmapFactory.Options options =
                        new BitmapFactory.Options();
                // The first pass reads only the dimensions and allocates no pixel memory.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(context.getResources(),
                        resourceId, options);

                // The decoder leaves outWidth and outHeight at -1 when it cannot read the header,
                // so an undecodable resource yields null.
                if (options.outWidth != -1 && options.outHeight != -1) {
                    // This must be cleared before the second pass, or that decode would again
                    // return only the bounds and no bitmap.
                    options.inJustDecodeBounds = false;
                    options.inSampleSize =
                            computeSampleScale(limitSize, options.outWidth,
                                    options.outHeight);
                    image =
                            BitmapFactory.decodeResource(
                                    context.getResources(), resourceId,
                                    options);
                }
            }
        }

        return image;
    }

    /**
     * Loads the image from the specified file path. If the file path
     * does not exist, the image will be null.
     * 
     * @param filePath The file path.
     * @return The image, or null if the file path does not exist or
     *         invalid.
     */
    public static Bitmap loadImageFromFile(String filePath) {
        return loadImageFromFile(filePath, -1);
    }

    /**
     * Load the image from the specified file path. If the file path
     * does not exist, the image will be null.
     * 
     * @param filePath The file path.
     * @param limitSize
     *            The approximate size limit in bytes of the image, or
     *            -1 for no limit.
     * @return The image, or null if the file path does not exist or
     *         invalid.
     * @see #loadImageFromFile(String, int)
     */
    public static Bitmap loadImageFromFile(String filePath, int limitSize) {
        Bitmap image = null;

        // A missing file returns null.
        if (new File(filePath).exists()) {
            // A GIF returns only its first frame, and limitSize is ignored for it. The extension
            // test is case-sensitive, so ".GIF" goes through BitmapFactory.
            if (filePath.endsWith(".gif")) {
                GifDecoder decoder = new GifDecoder();
                decoder.setDecodeFirstFrame(true);
                decoder.read(filePath);

                // A GIF with no decoded frames returns null.
                if (decoder.getFrameCount() != 0) {
                    image = decoder.getFrame(0);
                }
            }
            else {
                if (limitSize == -1) {
                    image = BitmapFactory.decodeFile(filePath);
                }
                else {
                    BitmapFactory.Options options =
                            new BitmapFactory.Options();
                    // This is the same two-pass decode as for resources: bounds first, then pixels
                    // with the sample size.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(filePath, options);

                    if (options.outWidth != -1 && options.outHeight != -1) {
                        options.inJustDecodeBounds = false;
                        options.inSampleSize =
                                computeSampleScale(limitSize, options.outWidth,
                                        options.outHeight);
                        image = BitmapFactory.decodeFile(filePath, options);
                    }
                }
            }
        }

        return image;
    }

    /**
     * Computes the sample scale of the specified image. If the size
     * limit is -1, the sample scale is 1.
     * 
     * @param limitSize
     *            The approximate size limit in bytes of the image.
     * @param width The width of the image.
     * @param height The height of the image.
     * @return The sample scale.
     */
    private static int computeSampleScale(int limitSize, int width,
            int height) {
        int scaledSize = 1;

        if (limitSize != -1) {
            // The sample size divides each side, so this is the square root of the ratio of the
            // full size at 4 bytes per pixel to the limit, truncated and never below 1.
            // For example, 1000 x 800 with a limit of 409600 gives the square root of
            // 3200000 / 409600 = 7.81, which is 2.79, truncated to 2.
            scaledSize = Math.max(1, (int) Math.sqrt((double) width * height * 4 / limitSize));
        }

        return scaledSize;
    }

    /**
     * Compress the specified image by the specified maximum pixels in
     * each dimension. If the image dimension is within the limit, the
     * original image will be returned; Otherwise, a new image with the
     * maximum pixels in either the width or height is returned.
     * 
     * @param sourceImage The source image.
     * @param maximumPixels The maximum pixels in each dimension.
     * @return The image compressed.
     */
    public static Bitmap compress(Bitmap sourceImage, int maximumPixels) {
        Bitmap result = sourceImage;

        // An image within the limit on both sides is returned as the same instance, not a copy.
        if (sourceImage.getWidth() > maximumPixels
                || sourceImage.getHeight() > maximumPixels) {
            int width;
            int height;
            // The longer side becomes maximumPixels and the other keeps the aspect ratio,
            // truncated. A square uses this branch. For example, 2000 x 1000 at 800 gives 800 x
            // 400.
            if (sourceImage.getWidth() >= sourceImage.getHeight()) {
                width = maximumPixels;
                height =
                        (int) ((double) maximumPixels
                                * sourceImage.getHeight()
                                / sourceImage.getWidth());
            }
            else {
                height = maximumPixels;
                width =
                        (int) ((double) maximumPixels
                                * sourceImage.getWidth()
                                / sourceImage.getHeight());
            }

            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(result);
            // The whole source is stretched into the smaller bitmap.
            canvas
                    .drawBitmap(sourceImage, new Rect(0, 0, sourceImage
                            .getWidth(), sourceImage.getHeight()), new Rect(0,
                            0, width, height), new Paint());
        }

        return result;
    }

    /**
     * Renders the specified view to a bitmap.
     * 
     * @param view The view.
     * @param width The width in pixels.
     * @param height The height in pixels.
     * @return The rendered bitmap.
     */
    public static Bitmap renderViewToBitmap(View view, int width, int height) {
        // The view is drawn as currently laid out. Anything outside width x height is clipped.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Returns the size in bytes of the specified bitmap.
     * 
     * @param bitmap The bitmap.
     * @return The size in bytes of the bitmap.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        int size = 0;

        if (bitmap != null && !bitmap.isRecycled()) {
            // This always counts 4 bytes per pixel, whatever the bitmap's config. For example, 100
            // x 50 gives 20000. A null or recycled bitmap counts as 0.
            size = bitmap.getWidth() * bitmap.getHeight() * 4;
        }

        return size;
    }

    /**
     * Create a new scaled bitmap from the specified bitmap.
     * 
     * @param sourceImage The source bitmap.
     * @param width The target width.
     * @param height The target height.
     * @param fitMode
     *            The constant IMAGE_FIT_NONE for not applying, or
     *            IMAGE_FIT_INSIDE for fitting image into the target
     *            width and height, or IMAGE_FIT_FILL for filling the
     *            target width and height.
     * @param positionMode
     *            The positioning mode in regard to the target width
     *            and height, either IMAGE_POSITION_TOP_LEFT
     *            or IMAGE_POSITION_CENTER.
     * @param useOriginalSizeWhenPossible
     *            Use original size when possible.
     * @return The image scaled.
     */
    public static Bitmap createScaledBitmap(Bitmap sourceImage, int width,
            int height, int fitMode, int positionMode,
            boolean useOriginalSizeWhenPossible) {

        int[] scaledSize =
                computeScaledSize(sourceImage.getWidth(),
                        sourceImage.getHeight(), width, height, fitMode);

        int scaledWidth = scaledSize[0];
        int scaledHeight = scaledSize[1];

        // With useOriginalSizeWhenPossible, the output shrinks to the scaled image when that is
        // smaller than the target. Otherwise it is exactly width x height.
        int targetBitmapWidth =
                (useOriginalSizeWhenPossible)
                        ? Math.min(scaledSize[0], width) : width;
        int targetBitmapHeight =
                (useOriginalSizeWhenPossible)
                        ? Math.min(scaledSize[1], height) : height;

        // When the scaled image is larger than the output, only the visible share of the source is
        // taken, so the drawing crops instead of squeezing. For example, 400 x 200 filled into 100
        // x 100 scales to 200 x 100, so 400 * 100 / 200 = 200 source columns are used.
        int sourceWidth =
                (scaledWidth <= targetBitmapWidth)
                        ? sourceImage.getWidth() : (int) (sourceImage
                                .getWidth() * ((double) targetBitmapWidth / scaledWidth));
        int sourceHeight =
                (scaledHeight <= targetBitmapHeight)
                        ? sourceImage.getHeight() : (int) (sourceImage
                                .getHeight() * ((double) targetBitmapHeight / scaledHeight));

        // The destination area is the scaled size clipped to the output bitmap.
        int targetWidth = Math.min(scaledWidth, targetBitmapWidth);
        int targetHeight = Math.min(scaledHeight, targetBitmapHeight);

        int sourceLeft, sourceTop, targetLeft, targetTop;
        switch (positionMode) {
            case IMAGE_POSITION_TOP_LEFT:
                // Top-left keeps the source's top-left corner and crops only the right and bottom.
                sourceLeft = 0;
                sourceTop = 0;
                targetLeft = 0;
                targetTop = 0;
                break;
            case IMAGE_POSITION_CENTER:
                // Centering crops the source evenly on both sides and centres the drawing in the
                // output. In the example above, sourceLeft is (400 - 200) / 2 = 100. Integer
                // halving leaves an odd pixel on the right or bottom.
                sourceLeft = (sourceImage.getWidth() - sourceWidth) / 2;
                sourceTop = (sourceImage.getHeight() - sourceHeight) / 2;
                targetLeft = (targetBitmapWidth - targetWidth) / 2;
                targetTop = (targetBitmapHeight - targetHeight) / 2;
                break;
            default:
                throw new IllegalArgumentException("positionMode");
        }

        Paint drawingPaint = new Paint();
        drawingPaint.setAntiAlias(true);

        Bitmap resultImage =
                Bitmap.createBitmap(targetBitmapWidth, targetBitmapHeight,
                        Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultImage);
        canvas.drawBitmap(
                sourceImage,
                new Rect(sourceLeft, sourceTop, sourceLeft + sourceWidth,
                        sourceTop + sourceHeight), new RectF(targetLeft,
                        targetTop, targetLeft + targetWidth, targetTop
                                + targetHeight), drawingPaint);

        return resultImage;
    }

    /**
     * Computes the scaled size of the specified source width and
     * height with the target width and height and the specified fit
     * mode.
     * 
     * @param sourceWidth The source width.
     * @param sourceHeight The source height.
     * @param targetWidth The target width.
     * @param targetHeight The target height.
     * @param fitMode
     *            The constant IMAGE_FIT_NONE for not applying, or
     *            IMAGE_FIT_INSIDE for fitting image into the target
     *            width and height, or IMAGE_FIT_FILL for filling the
     *            target width and height.
     * @return An array of the scaled size.
     */
    private static int[] computeScaledSize(int sourceWidth, int sourceHeight,
            int targetWidth, int targetHeight, int fitMode) {

        double scaledWidth;
        double scaledHeight;

        // NONE keeps the source size, and createScaledBitmap then crops or pads it.
        if (fitMode == IMAGE_FIT_NONE) {
            scaledWidth = sourceWidth;
            scaledHeight = sourceHeight;
        }
        else if (fitMode == IMAGE_FIT_INSIDE) {
            double targetRatio = (double) targetWidth / targetHeight;
            double sourceRatio = (double) sourceWidth / sourceHeight;

            // INSIDE scales by the tighter dimension so the whole image fits. For example, 400 x
            // 200 into 100 x 100 gives 100 x 50.
            if (targetRatio <= sourceRatio) {
                scaledWidth = targetWidth;
                scaledHeight =
                        targetWidth * ((double) sourceHeight / sourceWidth);
            }
            else {
                scaledHeight = targetHeight;
                scaledWidth =
                        targetHeight * ((double) sourceWidth / sourceHeight);
            }
        }
        else if (fitMode == IMAGE_FIT_FILL) {
            double targetRatio = (double) targetWidth / targetHeight;
            double sourceRatio = (double) sourceWidth / sourceHeight;

            // FILL scales by the looser dimension so the target is covered, and the overflow is
            // cropped later. For example, 400 x 200 into 100 x 100 gives 200 x 100.
            if (targetRatio >= sourceRatio) {
                scaledWidth = targetWidth;
                scaledHeight =
                        targetWidth * ((double) sourceHeight / sourceWidth);
            }
            else {
                scaledHeight = targetHeight;

                scaledWidth =
                        targetHeight * ((double) sourceWidth / sourceHeight);
            }
        }
        else {
            throw new IllegalArgumentException("fitMode");
        }

        // Fractions are truncated toward zero.
        return new int[] { (int) scaledWidth, (int) scaledHeight };
    }

    /**
     * Rotates the specified bitmap by the specified angle measured in
     * degree.
     * 
     * @param sourceBitmap
     *            The source bitmap.
     * @param degree
     *            The angle of rotation, measured in degree (such as
     *            0, 90, 180, 270)
     * @return The bitmap rotated.
     */
    public static Bitmap rotateBitmap(Bitmap sourceBitmap, int degree) {
        Bitmap resultBitmap = sourceBitmap;
        // A zero angle returns the same instance.
        if (degree != 0) {
            int width, height;

            // Only 180 keeps the dimensions. Every other non-zero angle, including 90 and 270,
            // swaps width and height.
            if (degree == 0 || degree == 180) {
                width = sourceBitmap.getWidth();
                height = sourceBitmap.getHeight();
            }
            else {
                width = sourceBitmap.getHeight();
                height = sourceBitmap.getWidth();
            }

            resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            Matrix matrix = new Matrix();
            // The bitmap is rotated about the source centre, then shifted by half the size
            // difference so the result is centred in the new bitmap. For example, 400 x 300 at 90
            // degrees shifts by (300 - 400) / 2 = -50 and (400 - 300) / 2 = 50.
            matrix.postRotate(degree, sourceBitmap.getWidth() / 2,
                    sourceBitmap.getHeight() / 2);
            matrix.postTranslate((width - sourceBitmap.getWidth()) / 2,
                    (height - sourceBitmap.getHeight()) / 2);
            canvas.drawBitmap(sourceBitmap, matrix, null);
        }

        return resultBitmap;
    }
}
