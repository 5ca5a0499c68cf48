package com.renmenex.myshopi.leaflets.retailers;

import android.view.View;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.widgets.SquareImageView;
import com.bumptech.glide.Glide;

public class LeafletRetailerModel extends com.airbnb.epoxy.f_2<SquareImageView> {

    String url;
    View.OnClickListener listener;

    @Override
    protected int b() {
        return R.layout.leaflets_retailers_item;
    }

    @Override
    public void a(SquareImageView itemView) {
        Glide.b(itemView.getContext()).a(url).b().
                a(itemView.getResources().getDrawable(R.drawable.ic_placeholder)).a(itemView);
        itemView.setOnClickListener(listener);
    }

    @Override
    public void b(SquareImageView view) {
        view.setOnClickListener(null);
        super.b(view);
    }

    @Override
    public int a(int totalSpanSize, int position, int itemCount) {
        return 1;
    }

}
