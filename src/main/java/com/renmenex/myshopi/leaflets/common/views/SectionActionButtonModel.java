/*
 * Epoxy model for a full-width button: bind sets its text and a click handler that calls the
 * SeeAllCallback's onSeeAll when a callback is set.
 */
package com.renmenex.myshopi.leaflets.common.views;

import android.view.View;
import android.widget.Button;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.leaflets.nearby.SeeAllCallback;
import com.airbnb.epoxy.EpoxyModel;

public class SectionActionButtonModel extends EpoxyModel<Button> {

    String text;

    SeeAllCallback listener;

    @Override
    protected int getDefaultLayout(){
        return R.layout.leaflets_action_button;
    }

    @Override
    public void bind(Button button){
        button.setText(text);
        // A new click listener is set on every bind, replacing whatever a recycled button had, and
        // it reads the listener field at the moment of the click.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClicked(v);
            }
        });
    }

    private void onButtonClicked(View v) {
        if (listener != null) {
            listener.onSeeAll();
        }
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
