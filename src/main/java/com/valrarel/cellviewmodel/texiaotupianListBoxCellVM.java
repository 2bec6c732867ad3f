/*
 * Bundles a name, an ID, an int index and a XuanzebanxingListener into the model that
 * texiaotupianListBoxCell renders. All fields are public and set directly, with no constructor
 * mapping.
 */
package com.valrarel.cellviewmodel;

import com.prilevex.model.IViewModel;
import com.valrarel.cellview.texiaotupianListBoxCell;
import com.valrarel.listener.XuanzebanxingListener;

//特效图片的 冒泡事件
public class texiaotupianListBoxCellVM  implements IViewModel{
    //班型名称
	public String  banxingname;
//班型ID
	public String banxingid;
	//班型监听事件
	public XuanzebanxingListener  listener;
	public int index;
	
	@Override
	public Class<?> getViewClass() {
		return texiaotupianListBoxCell.class;
	}

}
