/*
 * Epoxy model for the "other" entry in the card selection grid, using the same item layout as
 * CardModel but with a fixed string label and the generic card drawable. A tap asks the selection
 * view to show loading instead of reporting a card, and unbind releases the Glide request and the
 * click listener.
 */
package com.renmenex.myshopi.loyaltycards.common.cards;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.loyaltycards.loyaltycardselection.LoyaltyCardSelectionContract.LoyaltyCardSelectionView;
import com.airbnb.epoxy.SimpleEpoxyModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

public class OtherCardModel extends SimpleEpoxyModel {
    private LoyaltyCardSelectionView listener;
    private Target glideTarget;

    public OtherCardModel(LoyaltyCardSelectionView listener) {
        super(R.layout.loyalty_cards_item);
        this.listener = listener;
    }

    @Override
    public void bind(View view) {
        super.bind(view);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        TextView textView = (TextView) view.findViewById(R.id.textView);
        Context context = imageView.getContext();

        textView.setText(R.string.other);

        // Integer.valueOf selects Glide's load overload for a resource id, so the generic drawable
        // is the loaded image itself, not only the fallback.
        glideTarget = Glide.with(context)
            .load(Integer.valueOf(R.drawable.loyalty_generic))
            .placeholder(R.drawable.loyalty_generic)
            .error(R.drawable.loyalty_generic)
            .fitCenter()
            .crossFade()
            .into(imageView);
        view.setOnClickListener(this::onClick);
    }

    private void onClick(View view) {
        listener.showLoading();
    }

    /**
     * Takes one column, the same span as the card items beside it.
     */
    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return 1;
    }

    @Override
    public void unbind(View view) {
        super.unbind(view);
        // glideTarget is always set in bind, so there is no null check. That relies on bind running
        // before unbind.
        Glide.clear(glideTarget);
        view.setOnClickListener(null);
    }
}
