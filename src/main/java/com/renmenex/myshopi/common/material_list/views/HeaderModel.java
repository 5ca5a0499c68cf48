/*
 * Epoxy model for a list header row: it keeps the title in the inherited text field, which
 * TextModel binds onto the TextView inflated from the header layout. id and reset are overridden
 * only to narrow the return type so calls can chain. equals and hashCode add the title to the base
 * comparison, so two headers match only when their titles match as well.
 */
package com.renmenex.myshopi.common.material_list.views;

import com.renmenex.moncaddy.R;

public class HeaderModel extends TextModel {
	/**
	 * Returns this so creation and setup fit in one expression, as in new
	 * HeaderModel().setTitle(title).
	 */
	public HeaderModel setTitle(String arg) {
		text = arg;
		return this;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" }) @Override public HeaderModel id(long id) {
		super.id(id);
		return this;
	}

	@Override public HeaderModel reset() {
		super.reset();
		return this;
	}


	@Override protected int getDefaultLayout() {
		return R.layout.view_material_list_header;
	}

	@Override public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof HeaderModel)) return false;
		if (!super.equals(o)) return false;
		HeaderModel that = (HeaderModel) o;
		if (this.text != null ? !this.text.equals(that.text) : that.text != null) return false;
		return true;
	}

	@Override public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (this.text != null ? this.text.hashCode() : 0);
		return result;
	}

	@Override public String toString() {
		return "HeaderModel_{" +
		    "title=" + text +
		    "}" + super.toString();
	}
}
