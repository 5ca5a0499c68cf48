/*
 * Entry in a material list: a title plus an integer type, read as 0 for detail, 1 for header and
 * anything else for separator.
 */
package com.renmenex.myshopi.common.material_list.views;

public interface MaterialItem {

	String getTitle();

	int getType();
}
