/*
 * Concrete Epoxy model for one help-and-feedback row, filled through chainable setters and
 * compared by value so Epoxy can tell whether a row changed. Each setter returns this, which lets
 * buildModel chain them, and leaves the field alone when given the value it already holds. equals
 * and hashCode cover type, icon, title, subtitle and checked. They look at the click listener only
 * for whether one is set, so swapping in a new listener does not by itself make the model count as
 * changed.
 */
package com.renmenex.myshopi.help_and_feedback.views;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.renmenex.myshopi.common.material_list.views.ListItemView;

@SuppressWarnings("ALL")
public class HelpAndFeedbackItemModel extends BaseHelpAndFeedbackModel {

    /**
     * Routes Epoxy's id() through setId so the id is stored the same way whichever one is called.
     */
    @Override
    public EpoxyModel<ListItemView> id(long id) {
        return setId(id);
    }

    public HelpAndFeedbackItemModel setType(int v){if (v == this.type) return this; this.type = v; return this;}

    public HelpAndFeedbackItemModel setIcon(int v){if (v == this.icon) return this; this.icon = v; return this;}

    /**
     * The early return compares references, so an equal but distinct string is still assigned;
     * subtitle behaves the same way.
     */
    public HelpAndFeedbackItemModel setTitle(String v){if (v == this.title) return this; this.title = v; return this;}

    public HelpAndFeedbackItemModel setSubtitle(String v){if (v == this.subtitle) return this; this.subtitle = v; return this;}

    public HelpAndFeedbackItemModel setClickListener(View.OnClickListener v){if (v == this.clickListener) return this; this.clickListener = v; return this;}

    public HelpAndFeedbackItemModel setId(long v){super.id(v);return this;}

    @Override
    public HelpAndFeedbackItemModel hide(){super.hide();return this;}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HelpAndFeedbackItemModel)) return false;
        if (!super.equals(o)) return false;

        HelpAndFeedbackItemModel that = (HelpAndFeedbackItemModel) o;

        if (type !=  that.type) return false;
        if (icon !=  that.icon) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)
            return false;
        if (checked !=  that.checked) return false;
        // Only presence is compared, matching hashCode, which adds 0 or 1 for the listener.
        if ((clickListener == null) != (that.clickListener == null)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (type);
        result = 31 * result + (icon);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (checked ? 1 : 0);
        result = 31 * result + (clickListener == null ? 0 : 1);
        return result;
    }

    @Override
    public String toString() {
        return "HelpAndFeedbackItemModel_{" +
                "helpAndFeedbackType=" + type +
                ", icon=" + icon +
                ", title=" + title +
                ", subtitle=" + subtitle +
                ", isChecked=" + checked +
                ", clickListener=" + clickListener +
                "}" + super.toString();
    }
}
