/*
 * Shows one news row: the constructor inflates the row layout and caches a content text view, a
 * title text view and an ImageBox. bind copies the content, title and image URL from an
 * XinWenMoKuaicellviewVM into them. Each bind sets all three, so the view can be bound again with
 * another model.
 */
package com.valrarel.cellview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilevex.controls.ImageBox;
import com.prilevex.model.IView;
import com.valrarel.R;
import com.valrarel.cellviewmodel.XinWenMoKuaicellviewVM;

public class XinWenMoKuaicellview extends FrameLayout implements IView{

	private TextView xinwenmokuai_neirong_textView;
	private ImageBox xinwenmokuai_imagebox_ImageBox;
	private TextView xinwentitle;
	public XinWenMoKuaicellviewVM model;

	public XinWenMoKuaicellview(Context context) {
		super(context);
		
		LayoutInflater inflater=(LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_cellview_xinwen, this);
		
		initView();

	}
	
	private void initView(){
		xinwenmokuai_neirong_textView = (TextView) findViewById(R.id.xinwenmokuai_neirong);
		xinwenmokuai_imagebox_ImageBox = (ImageBox) findViewById(R.id.xinwenmokuai_imagebox);
		xinwentitle = (TextView) findViewById(R.id.xinwenmokuaititle);
	}

	@Override
	public void bind(Object data) {
		// The argument must be an XinWenMoKuaicellviewVM, or the cast throws ClassCastException.
		model = (XinWenMoKuaicellviewVM) data;
		
		xinwenmokuai_neirong_textView.setText(model.xinwen_xiangqing);
		xinwentitle.setText(model.title);
		
		// The size limit is set on the image source before the URL, on every bind.
		xinwenmokuai_imagebox_ImageBox.getSource().setLimitSize(-1);
		// A null or empty URL clears the box, so it shows nothing from an earlier item.
		xinwenmokuai_imagebox_ImageBox.getSource().setImageUrl(model.xinwen_imageurl,null);
		
	}

}
