package com.valrarel.cellview;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilevex.controls.ImageBox;
import com.prilevex.model.IView;
import com.valrarel.R;
import com.valrarel.cellviewmodel.QieHuanXiaoQucellviewVM;

public class QieHuanXiaoQucellview extends FrameLayout implements  IView{

	private ImageBox xiaoqu_ImageBox;
	private TextView xiaoqu_TextView;
	private QieHuanXiaoQucellviewVM model;
	
	public QieHuanXiaoQucellview(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_cell_xiaoquqiehuan, this);
		initView();
	}

	private void initView() {
		xiaoqu_ImageBox=(ImageBox) findViewById(R.id.xiaoqu_imagebox);
		xiaoqu_TextView=(TextView) findViewById(R.id.xiaoqu_textview);
	}

	
	@Override
	public void bind(Object data) {
		this.model = (QieHuanXiaoQucellviewVM) data;
		xiaoqu_ImageBox.getSource().setLimitSize(-1);
		String url  = model.xiaoqutu_url;
		// 内网地址换成外网服务器地址，保留端口及之后的部分
		if(url.startsWith("http://192") && url.indexOf("8080") >= 0){
			// indexOf finds the first "8080" anywhere in the url, and everything from it on is
			// kept; a path such as host:8080/img/a.jpg becomes 8080/img/a.jpg and is then given
			// the fixed prefix below.
			url = model.xiaoqutu_url.substring(model.xiaoqutu_url.indexOf("8080"));
			Log.i("info", "======截取字符串="+url);
			url = "http://203.0.113.10:"+url;
		}
		xiaoqu_ImageBox.getSource().setImageUrl(url, null);
		Log.i("info", "=====分校图片===="+url);
		xiaoqu_TextView.setText(model.xiaoqu_neirong);
	}

	/**
	 * Returns the last bound model, or null before the first bind.
	 */
	public Object data() {
		return model;
	}

}
