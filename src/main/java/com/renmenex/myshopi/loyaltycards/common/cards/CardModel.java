/*
 * Epoxy model that shows one loyalty card in the loyalty_cards_item layout. bind writes the card
 * name, loads an image from card.category through Glide with a generic drawable as placeholder and
 * error image, and forwards taps on the whole item to the selection view's onCardClicked. unbind
 * clears the Glide request and the click listener so a recycled view keeps neither.
 */
package com.renmenex.myshopi.loyaltycards.common.cards;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.loyaltycards.common.models.LoyaltyCard;
import com.renmenex.myshopi.loyaltycards.loyaltycardselection.LoyaltyCardSelectionContract.LoyaltyCardSelectionView;
import com.airbnb.epoxy.SimpleEpoxyModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

public class CardModel extends SimpleEpoxyModel {
    private LoyaltyCard card;
    private LoyaltyCardSelectionView listener;
    private Target glideTarget;

    public CardModel(LoyaltyCard card, LoyaltyCardSelectionView listener) {
        super(R.layout.loyalty_cards_item);
        this.card = card;
        this.listener = listener;
    }

    @Override
    public void bind(View view) {
        super.bind(view);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        TextView textView = (TextView) view.findViewById(R.id.textView);
        Context context = imageView.getContext();

        textView.setText(card.name);

        // Always assigned here, so unbind passes it to Glide.clear without a null check. That relies on bind
        // running before unbind.
        glideTarget = Glide.with(context)
            .load(card.category)
            .placeholder(R.drawable.loyalty_generic)
            .error(R.drawable.loyalty_generic)
            .fitCenter()
            .crossFade()
            .into(imageView);
        view.setOnClickListener(this::onClick);
    }

    /**
     * Passes this model's own card, so each bound view reports the card it was bound with.
     */
    private void onClick(View view) {
        listener.onCardClicked(card);
    }

    /**
     * Every item fills one grid column, whatever spanCount, position or item count are passed.
     */
    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return 1;
    }

    @Override
    public void unbind(View view) {
        super.unbind(view);
        Glide.clear(glideTarget);
        // Clears the listener set in bind, which holds a reference to this model.
        view.setOnClickListener(null);
    }
}
