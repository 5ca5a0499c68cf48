/*
 * Section title entry for a material list; its type 1 makes MaterialListController turn it into a
 * HeaderModel showing this title.
 */
package com.renmenex.myshopi.common.material_list.items;

import com.renmenex.myshopi.common.material_list.views.MaterialItem;

public class HeaderItem implements MaterialItem {

	private final String title;

	public HeaderItem(String title) {
		this.title = title;
	}

	@Override
	public String getTitle() {
		return this.title;
	}

	@Override
	public int getType() {
		return 1;
	}
}
