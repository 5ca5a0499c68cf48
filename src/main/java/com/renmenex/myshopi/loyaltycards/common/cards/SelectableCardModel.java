/*
 * Epoxy model for a saved card that can join a multi-selection, reporting to a
 * LoyaltyCardsMainView and a CardListView. bind draws the selected state as a translucent black
 * color filter plus a visible check mark, loads the loyalty card image when one exists, and wires
 * tap and long-press handlers. toggleSelection flips the state, animates the check in, and reports
 * this model to the CardListView, whose hasItems decides whether a tap toggles or opens the
 * barcode. deselect lets the owner clear the state without animation or reporting back.
 */
package com.renmenex.myshopi.loyaltycards.common.cards;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.loyaltycards.common.models.Card;
import com.renmenex.myshopi.loyaltycards.common.models.LoyaltyCard;
import com.renmenex.myshopi.loyaltycards.loyaltycardsmain.CardListView;
import com.renmenex.myshopi.loyaltycards.loyaltycardsmain.LoyaltyCardsMainContract.LoyaltyCardsMainView;
import com.renmenex.myshopi.utils.SimpleAnimationListener;
import com.airbnb.epoxy.SimpleEpoxyModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

/**
 * While a selection is active a tap toggles it, otherwise a tap shows the card's barcode. A long press
 * starts a selection.
 */
public class SelectableCardModel extends SimpleEpoxyModel {
    private Card card;
    private ImageView imageView;
    private ImageView checkView;
    private Target glideTarget;
    private boolean selected;
    private LoyaltyCardsMainView listener;
    private CardListView selector;
    /**
     * Runs when the pop-in animation starts and makes the check visible, because toggleSelection
     * animates a check that stays INVISIBLE until then.
     */
    private SimpleAnimationListener animationListener = new SimpleAnimationListener() {
        @Override public void onAnimationStart(Animation animation) {
            checkView.setVisibility(View.VISIBLE);
        }
    };

    public SelectableCardModel(Card card, boolean selected, LoyaltyCardsMainView listener, CardListView selector) {
        super(R.layout.loyalty_cards_item);
        this.card = card;
        // bind draws whatever state the caller passes here, so the caller decides whether a
        // freshly bound item appears selected.
        this.selected = selected;
        this.listener = listener;
        this.selector = selector;
    }

    @Override
    public void bind(View view) {
        super.bind(view);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        ImageView checkView = (ImageView) view.findViewById(R.id.check);
        TextView textView = (TextView) view.findViewById(R.id.textView);
        LoyaltyCard loyaltyCard = this.card.getLoyaltyCard();

        // deselect and toggleSelection use these fields, so both must only run after bind(View) has
        // stored the views.
        this.checkView = checkView;
        this.imageView = imageView;
        // Same look as toggleSelection gives, but with no animation, so binding a selected card
        // shows the check at once.
        if (selected) {
            imageView.setColorFilter(imageView.getContext().getResources().getColor(R.color.black_translucent));
            checkView.setVisibility(View.VISIBLE);
        } else {
            imageView.clearColorFilter();
            checkView.setVisibility(View.INVISIBLE);
        }

        textView.setText(card.getDisplayName());
        // With no loyalty card no image is requested and glideTarget may stay null, hence the null
        // check in unbind.
        if (loyaltyCard != null) {
            glideTarget = Glide.with(imageView.getContext()).load(loyaltyCard.category).placeholder(R.drawable.loyalty_generic).error(R.drawable.loyalty_generic).crossFade().into(this.imageView);
        }
        view.setOnClickListener(this::onClick);
        view.setOnLongClickListener(this::onLongClick);
    }

    private void onClick(View view) {
        if (selector.hasItems()) {
            toggleSelection();
        } else {
            listener.showCardBarcode(card);
        }
    }

    /**
     * In selection mode returning false leaves the long press unconsumed, so Android still
     * delivers a click on release and it toggles like a normal tap; outside selection mode the
     * long press starts the selection and consumes the event.
     */
    private boolean onLongClick(View view) {
        if (selector.hasItems()) {
            return false;
        } else {
            toggleSelection();
            return true;
        }
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return 1;
    }

    @Override
    public void unbind(View view) {
        super.unbind(view);
        if (glideTarget != null) {
            Glide.clear(glideTarget);
        }
        view.setOnClickListener(null);
        view.setOnLongClickListener(null);
    }

    public Card getCard() {
        return card;
    }

    /**
     * Resets the look directly and, unlike toggleSelection, does not call selector.addItem.
     */
    public void deselect() {
        selected = false;
        imageView.clearColorFilter();
        checkView.setVisibility(View.INVISIBLE);
    }

    private void toggleSelection() {
        selected = !selected;
        if (selected) {
            imageView.setColorFilter(imageView.getContext().getResources().getColor(R.color.black_translucent));
            Animation anim = AnimationUtils.loadAnimation(imageView.getContext(), R.anim.pop_in);
            anim.setAnimationListener(animationListener);
            checkView.startAnimation(anim);
        } else {
            imageView.clearColorFilter();
            checkView.setVisibility(View.INVISIBLE);
        }
        // Called in both directions, so the selector gets this model on deselecting as well as on
        // selecting; two taps in selection mode call addItem twice.
        selector.addItem(this);
    }
}
