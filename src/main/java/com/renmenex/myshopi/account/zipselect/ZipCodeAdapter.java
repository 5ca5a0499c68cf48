/*
 * Shows the presenter's current zip code list as rows of "zip city" text. It holds no copy of the
 * list: each count and item lookup reads the presenter's list again. So after the presenter swaps
 * in a new list, a notifyDataSetChanged call is enough to show it. Tapping a row hands that row's
 * ZipCode back to the presenter.
 */
package com.renmenex.myshopi.account.zipselect;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.leaflets.common.models.ZipCode;

public class ZipCodeAdapter extends BaseAdapter {

    private ZipSelectPresenter presenter;
    private Activity activity;

    public ZipCodeAdapter(Activity activity, ZipSelectPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        // Read live from the presenter, so the size always matches the list that getZipCodeAt
        // indexes.
        return presenter.getZipCodes().size();
    }

    public ZipCode getZipCodeAt(int index) {
        return presenter.getZipCodes().get(index);
    }

    @Override
    public Object getItem(int i) {
        return getZipCodeAt(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ZipCode zipCode = getZipCodeAt(i);

        // Recycled rows are reused, and the cast below requires the item layout's root to be a
        // TextView.
        View view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.account_zip_select_item, viewGroup, false);

        ((TextView) view).setText(zipCode.getZip() + " " + zipCode.getCity());
        // The tag is rewritten on every bind, so a recycled row's click reports the item now
        // shown, not the one it first held.
        view.setTag(zipCode);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(view);
            }
        });

        return view;
    }

    private void onItemClick(View view) {
        presenter.selectZipCode((ZipCode) view.getTag());
    }
}
