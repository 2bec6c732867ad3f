/*
 * Callback that receives each bitmap to show and whether it is a placeholder.
 */
package com.prilevex.controls;

import android.graphics.Bitmap;

public interface ImageSourceListener {
    public void acceptImage(Bitmap image, boolean placeholder);
}
