/*
 * Shows the image at AppStore.fenbubaomingtupianURL, read once when the view is built. A tap logs
 * that URL and calls L.dialog.closeDialog().
 */
package com.valrarel.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.prilevex.controls.ImageBox;
import com.prilevex.lib.L;
import com.prilevex.tools.ViewExtensions;
import com.valrarel.R;
import com.valrarel.state.AppStore;

public class TupianView extends FrameLayout {

	public TupianView(Context context)
	{
		super(context);

		ViewExtensions.loadLayout(this, R.layout.view_tupian);	
		
		tupian = (ImageBox) findViewById(R.id.ImageBox);
		// The limit passed here is -1, unlike the 3145728 that XuechechexingView passes for its
		// image.
		tupian.getSource().setLimitSize(-1);
		tupian.getSource().setImageUrl(AppStore.fenbubaomingtupianURL, null);

		tupian.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("appstore", AppStore.fenbubaomingtupianURL);
				L.dialog.closeDialog();
			}
		});
	}
	
	private ImageBox tupian;
	
}
