/*
 * Plays a local media file in a child VideoView: each time ContentPreview reports a new file path,
 * the path is turned into a file URI and playback starts at once.
 */
package com.prilevex.preview;

import android.content.Context;
import android.net.Uri;
import android.widget.VideoView;

import java.io.File;

public class StreamPreview extends ContentPreview
{
    private VideoView videoView;

    public StreamPreview(Context context)
    {
        super(context);
        initialize();
    }

    private void initialize()
    {
        videoView = new VideoView(getContext());
        addView(videoView);
    }

    @Override
    protected void onFilePathChanged()
    {
        System.out.println("pr1 " + getFilePath());
        videoView.setVideoURI(Uri.fromFile(new File(getFilePath())));
        videoView.start();
    }
}
