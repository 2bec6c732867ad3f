package com.prilevex.controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilevex.R;

/**
 * Footer indicator that shows either its text or an indeterminate progress bar, never both.
 */
public class BottomRefreshIndicator extends RelativeLayout {

    // region Fields

    private ProgressBar progressBar;
    private TextView textView;
    private boolean isProgressBarShown;

    // endregion

    // region Constructors

    public BottomRefreshIndicator(Context context) {
        super(context);

        // The layout is inflated into this view so the lookups below find its children.
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.bottom_refresh_indicator, this);

        textView = (TextView)findViewById(R.id.textView);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);

        // Starts with the text shown and the progress bar hidden.
        showProgressBar(false);
    }

    // endregion

    // region Properties

    /**
     * Gets a value indicating whether the progress bar is shown.
     */
    public boolean getIsProgressBarShown() {
        return isProgressBarShown;
    }

    // endregion

    // region Methods

    /**
     * Shows or hides the progress bar.
     * If the progress bar is not shown, the text view is shown instead.
     * @param isProgressBarVisible Indicates whether the progress bar is shown.
     */
    public void showProgressBar(boolean isProgressBarVisible) {
        if (isProgressBarVisible) {
            isProgressBarShown = true;

            textView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(true);
        } else {
            isProgressBarShown = false;

            textView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            // Indeterminate mode is on only while the bar is visible.
            progressBar.setIndeterminate(false);
        }
    }

    // endregion

}
