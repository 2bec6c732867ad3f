/*
 * A list-box section whose title is text and whose items are the shuju list, drawn with
 * Groupcellview.
 */
package com.valrarel.cellviewmodel;

import com.prilevex.controls.IListBoxSectionDataSource;
import com.prilevex.model.IViewModel;
import com.valrarel.cellview.Groupcellview;

import java.util.ArrayList;
import java.util.List;

public class GroupcellviewVM implements IListBoxSectionDataSource,IViewModel {
  
	public String text;
	
	/**
	 * It starts empty, and getItems returns this same list, so items added later show up in the
	 * section.
	 */
	public ArrayList<FenBuBaoMingcellviewVM> shuju = new ArrayList<FenBuBaoMingcellviewVM>();
	
	
	
	
	/**
	 * Items of this list box section.
	 */
	@Override
	public List getItems() {
		return shuju;
	}

	/**
	 * Header title of this list box section.
	 */
	@Override
	public Object getTitle() {
		return text;
	}

	@Override
	public Class<?> getViewClass() {
		return Groupcellview.class;
	}

}
