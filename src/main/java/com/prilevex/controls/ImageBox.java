/*
 * Shows bitmaps in a standard image view. The images come from an owned ImageSource, which reports
 * each one back through acceptImage. The XML constructor creates the source and registers this
 * view as its listener. Only after that does it apply the resourceID attribute, because that step
 * writes into the source. The window attach and detach callbacks are forwarded to the source after
 * the base view has handled them.
 */
package com.prilevex.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.prilevex.R;

public class ImageBox extends ImageView implements ImageSourceListener
{
    public ImageBox(Context context)
    {
        super(context);
        initialize();
    }

    public ImageBox(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
        applyAttributes(attrs);
    }

    private ImageSource source;
    public ImageSource getSource() { return source; }

    private void initialize()
    {
        source = new ImageSource();
        source.setListener(this);
    }

    private void applyAttributes(AttributeSet attrs)
    {
        TypedArray typedArray =
                getContext().obtainStyledAttributes(attrs, R.styleable.ImageBox);

        int resourceID = typedArray.getResourceId(R.styleable.ImageBox_resourceID, 0);
        // A zero result means the attribute is absent, so no image resource is set on the source.
        if (resourceID > 0)
            source.setImageResourceID(resourceID);

        typedArray.recycle();
    }

    @Override
    public void acceptImage(Bitmap bitmap, boolean isPlaceholder)
    {
        // Placeholder and final images are shown the same way, because the flag is not consulted.
        setImageBitmap(bitmap);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        source.onOwnerAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        source.onOwnerDetachedFromWindow();
    }
}
