/*
 * Shows a file in a child WebView. setFilePath loads a plain path directly as a file URL. For a
 * file that ZipPackage recognizes as a package, it extracts an entry file and loads that, or
 * reports failure through notifyLoadContentFailed when no entry file comes back.
 */
package com.prilevex.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.prilevex.zip.ZipPackage;

import java.io.File;

public class WebPreview extends ContentPreview
{
    private WebView webView;

    public WebPreview(Context context)
    {
        super(context);
        initialize();
    }

    public WebPreview(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
    }

    private void initialize()
    {
        webView = new WebView(getContext());
        webView.getSettings().setPluginsEnabled(true);
        addView(webView);
    }

    @Override
    public void setFilePath(String filePath)
    {
        if(!ZipPackage.isPackageFile(filePath))
            loadUrl(filePath);
        else
        {
            ZipPackage zipPackage = new ZipPackage(filePath);
            File entryFile = zipPackage.extractEntryFile();
            if(entryFile == null)
                notifyLoadContentFailed();
            else
                loadUrl(entryFile.getAbsolutePath());
        }
    }

    private void loadUrl(String url)
    {
        webView.loadUrl(String.format("file://%s", url));
    }
}
