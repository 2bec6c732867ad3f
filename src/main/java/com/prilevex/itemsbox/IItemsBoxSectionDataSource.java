package com.prilevex.itemsbox;

import java.util.List;

/**
 * A section of an items box. Without a header the section has no header or footer row; its items
 * may be sections themselves, one layer deeper.
 */
public interface IItemsBoxSectionDataSource {
	Object getHeader();
	Object getFooter();
	List getItems();
}
