/*
 * Horizontal, vertically centred row that inflates its icon, title and subtitle children into
 * itself and offers the setters that ListItemModel.bind uses to fill them. The children are looked
 * up once in the constructor, so every setter relies on the inflated layout holding those three
 * ids.
 */
package com.renmenex.myshopi.common.material_list.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.widgets.BaseLinearLayout;

public class ListItemView extends BaseLinearLayout {

    private ImageView icon;
    private TextView titleView;
    private TextView subtitleView;

    public ListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflating with this view as root attaches the layout's views as children, which is why
        // the findViewById calls below find them here.
        inflate(context, R.layout.view_material_list_item, this);

        icon = (ImageView) findViewById(R.id.item_image);
        titleView = (TextView) findViewById(R.id.item_title);
        subtitleView = (TextView) findViewById(R.id.item_subtitle);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSubtitle(String subtitle) {
        // A null or empty subtitle hides the view with GONE so it takes no space; any text set
        // earlier is left in the hidden view.
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
    }

    /**
     * The argument is a drawable resource id, and setImageResource with 0 leaves the image empty.
     */
    public void setIcon(int icon) {
        this.icon.setImageResource(icon);
    }

    /**
     * Shows the item as checked through the activated state, which the item's background reacts to.
     */
    public void setChecked(boolean checked) {
        setActivated(checked);
    }
}
