/*
 * Shows a file's text in a TextView inflated from the text_preview layout. On each path change it
 * shows a wait box and reads the file on the concurrent task pool. The completion handler then
 * sets the text and removes the wait box.
 */
package com.prilevex.preview;

import android.content.Context;
import android.widget.TextView;

import com.prilevex.R;
import com.prilevex.lib.UI;
import com.prilevex.storage.FileSystem;
import com.prilevex.task.DispatchAction;
import com.prilevex.task.DispatchComplete;
import com.prilevex.task.DispatchTask;
import com.prilevex.task.TaskPool;
import com.prilevex.tools.ViewExtensions;

public class TextPreview extends ContentPreview
{
    private TextView contentTextView;

    public TextPreview(Context context)
    {
        super(context);
        initialize();
    }

    private void initialize()
    {
        ViewExtensions.loadLayout(this, R.layout.text_preview);
        contentTextView = (TextView)findViewById(R.id.contentTextView);
    }

    @Override
    protected void onFilePathChanged()
    {
        UI.showTransparentWaitBox("正在读取");
        TaskPool.obtainConcurrent().addTask(new DispatchTask<>(new DispatchAction<String>()
        {
            @Override
            public String run()
            {
                // getFilePath is read when the task runs, not when it is queued.
                return FileSystem.readText(getFilePath());
            }
        }, new DispatchComplete<String>()
        {
            @Override
            public void handle(String data)
            {
                contentTextView.setText(data);
                UI.removeWaitBox();
            }
        }));
    }
}
