/*
 * List entry with a title, subtitle and numeric id; its type 0 makes MaterialListController hand
 * it to the subclass's abstract buildModel to become a detail row.
 */
package com.renmenex.myshopi.common.material_list.items;

import com.renmenex.myshopi.common.material_list.views.MaterialItem;

public class DetailItem implements MaterialItem {

	private String title;
	private String subtitle;
	private int id;

	public DetailItem(String title, String subtitle, int id) {
		this.title = title;
		this.subtitle = subtitle;
		this.id = id;
	}

	@Override
	public String getTitle() {
		return this.title;
	}

	public String getSubtitle() {
		return this.subtitle;
	}

	public int getId() {
		return this.id;
	}

	@Override
	public int getType() {
		return 0;
	}
}
