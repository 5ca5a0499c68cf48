/*
 * Epoxy model for a divider row inflated from the separator layout, carrying no data of its own.
 * The id and reset overrides narrow the return type for chaining, and equals and hashCode add
 * nothing beyond the type check and the base comparison.
 */
package com.renmenex.myshopi.common.material_list.views;

import com.renmenex.moncaddy.R;

public class SeparatorModel extends ViewModel {
	@SuppressWarnings({ "unchecked", "rawtypes" }) @Override public SeparatorModel id(long id) {
		super.id(id);
		return this;
	}

	@Override public SeparatorModel reset() {
		super.reset();
		return this;
	}


	@Override protected int getDefaultLayout() {
		return R.layout.list_preference_separator;
	}

	@Override public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof SeparatorModel)) return false;
		if (!super.equals(o)) return false;
		SeparatorModel that = (SeparatorModel) o;
		return true;
	}

	@Override public int hashCode() {
		int result = super.hashCode();
		return result;
	}

	@Override public String toString() {
		return "SeparatorModel_{}" + super.toString();
	}
}
