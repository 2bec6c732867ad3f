/*
 * Shows an animated GIF by cycling through its decoded frames. A file path arrives through the
 * FileSource listener in acceptFile, is decoded into an AnimationImage, and setImage wraps each
 * frame bitmap in a BitmapDrawable. updateFrameImage shows the drawable at currentFrame and, while
 * playing and not paused, posts a delayed callback on the shared Handler that advances to the next
 * frame. playSessionId is captured by each posted callback and bumped by play, stop, resume and
 * image changes, so callbacks from an earlier chain return without advancing.
 */
package com.prilevex.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.prilevex.imaging.AnimationImage;
import com.prilevex.imaging.AnimationImageFrame;
import com.prilevex.tools.StringHelper;

import java.util.ArrayList;

/**
 * Provides animation by repeating a set of images.
 */
public class AnimationImageBox extends ImageView implements FileSourceListener {

    // region Fields

    private static Handler handler = new Handler();

    /**
     * initialize replaces this instance with a fresh FileSource and registers this box as its
     * listener.
     */
    private FileSource source = new FileSource();
    private AnimationImage image;
    /**
     * One drawable per frame of image, in the same order, so currentFrame indexes both lists; null
     * after cancel.
     */
    private ArrayList<BitmapDrawable> frames;
    /**
     * Path of the GIF last accepted; setImage clears it, and acceptFile stores it afterwards so a
     * repeat of the same path is ignored.
     */
    private String filePath;
    private int playSessionId;
    /**
     * -1 means no frame is shown.
     */
    private int currentFrame;

    private boolean isPlaying;
    private boolean isPaused;
    /**
     * Set by cancel when it interrupts playback, so the next setImage with usable frames starts
     * playing again.
     */
    private boolean isPlayingScheduled;

    // endregion

    // region Constructors

    public AnimationImageBox(Context context) {
        super(context);
        initialize();
    }

    public AnimationImageBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        currentFrame = -1;

        source = new FileSource();
        source.setListener(this);
    }

    // endregion

    // region Properties

    /** Gets the {@link FileSource} instance for this image box. */
    public FileSource getSource() {
        return source;
    }

    // endregion

    // region Methods

    /**
     * Sets the image to this image box.
     */
    public void setImage(AnimationImage image) {
        // A different image replaces the old one, whose bitmaps are recycled; passing the same
        // instance keeps them.
        if (this.image != null && this.image != image) {
            this.image.recycle();
        }

        this.image = image;
        filePath = null;

        // A null or frameless image clears the view through cancel.
        if (image == null || image.getFrames().size() == 0) {
            cancel();
            return;
        }

        frames = new ArrayList<BitmapDrawable>();
        for (AnimationImageFrame frame : image.getFrames()) {
            if (frame.image == null)
                throw new IllegalArgumentException("Cannot use null bitmap as frame.");
            if (frame.image.isRecycled())
                throw new IllegalArgumentException("Cannot use recycled bitmap as frame.");

            BitmapDrawable d = new BitmapDrawable(frame.image);
            d.setBounds(0, 0, frame.image.getWidth(), frame.image.getHeight());
            frames.add(d);
        }

        // The pending callback belongs to the old frames; a new session stops it, and
        // updateFrameImage below starts a fresh chain.
        if (isPlaying)
            playSessionId++;

        currentFrame = 0;
        updateFrameImage();

        // Resumes playback that cancel interrupted, or that play requested before any frames were
        // available.
        if (isPlayingScheduled) {
            isPlayingScheduled = false;

            play();
        }
    }

    /**
     * Gets a value indicating whether animation is paused.
     */
    public boolean getPaused() {
        return isPaused;
    }

    /**
     * Sets a value indicating whether animation is paused.
     */
    public void setPaused(boolean isPaused) {
        // Pausing only sets the flag: the already posted callback still advances one frame, then
        // updateFrameImage stops posting.
        if (isPlaying) {
            boolean wasPaused = this.isPaused;
            this.isPaused = isPaused;

            // Resuming starts a new session so only one callback chain advances frames.
            if (wasPaused && !isPaused) {
                playSessionId++;
                updateFrameImage();
            }
        }
    }

    /**
     * Gets a value indicating whether this animation image box is playing animation.
     */
    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Plays this animation image box.
     */
    public void play() {
        if (isPlaying)
            return;

        isPlaying = true;
        // isPlaying is already true here, so cancel records isPlayingScheduled and a later
        // setImage starts playback.
        if (image == null || image.getFrames().size() == 0) {
            cancel();
            return;
        }

        // A known path is decoded again into the same image and rebuilt; setImage clears filePath,
        // so the next play skips this.
        if (!StringHelper.isNullOrEmpty(filePath)) {
            image.decodeGif(filePath);
            setImage(image);
        }

        playSessionId++;
        updateFrameImage();
    }

    /**
     * Stops this animation image box.
     */
    public void stop() {
        // Bumped first so any pending callback returns without advancing.
        playSessionId++;
        isPlaying = false;
        isPaused = false;

        if (image == null || image.getFrames().size() == 0) {
            currentFrame = -1;
            return;
        }

        if (!StringHelper.isNullOrEmpty(filePath)) {
            String path = filePath;
            filePath = path;
        }

        // Rewinds to the first frame; updateFrameImage posts nothing because isPlaying is now
        // false.
        currentFrame = 0;
        updateFrameImage();
    }

    /**
     * Cancels this animation image box.
     */
    private void cancel() {
        if (isPlaying)
            isPlayingScheduled = true;

        isPlaying = false;
        isPaused = false;

        currentFrame = -1;
        frames = null;

        setImageBitmap(null);
    }

    /**
     * Update the current frame image.
     */
    private void updateFrameImage() {
        // Requires image to be set and currentFrame to be a valid index into its frames.
        Bitmap frameBitmap = image.getFrames().get(currentFrame).image;

        if (frameBitmap == null || frameBitmap.isRecycled()) {
            cancel();
            return;
        }

        setImageDrawable(frames.get(currentFrame));

        // Single-frame images, stopped and paused states show the frame without scheduling
        // another.
        if (image.getFrames().size() == 1 || !isPlaying || isPaused)
            return;

        final int currentPlaySessionId = playSessionId;
        // The delay is the frame's delay but at least 120: a 40 becomes 120, a 200 stays 200.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (image == null || image.getFrames().size() == 0) {
                    cancel();
                    return;
                }

                if (currentPlaySessionId != playSessionId)
                    return;

                // Wraps around: with 3 frames, index 2 advances to 0.
                currentFrame = (currentFrame + 1) % image.getFrames().size();
                updateFrameImage();
            }
        }, Math.max(image.getFrames().get(currentFrame).delay, 120));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        source.onOwnerDetachedFromWindow();
    }

    // endregion

    // region FileSourceListener

    @Override
    public void acceptFile(String filePath) {
        // A path equal to the current one is ignored, so the GIF is not decoded twice.
        if (StringHelper.equals(this.filePath, filePath))
            return;

        if (StringHelper.isNullOrEmpty(filePath)) {
            setImage(null);
        } else {
            AnimationImage image = new AnimationImage();
            image.decodeGif(filePath);
            setImage(image);
        }

        // Stored only after setImage, because setImage clears filePath.
        this.filePath = filePath;
    }

    // endregion

}
