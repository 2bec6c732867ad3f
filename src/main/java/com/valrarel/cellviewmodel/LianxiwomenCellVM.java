/*
 * A view model with no data that only selects Lianxiwomencellview for display.
 */
package com.valrarel.cellviewmodel;

import com.prilevex.model.IViewModel;
import com.valrarel.cellview.Lianxiwomencellview;

public class LianxiwomenCellVM implements IViewModel {
	@Override
	public Class<?> getViewClass() {
		return Lianxiwomencellview.class;
	}
}
