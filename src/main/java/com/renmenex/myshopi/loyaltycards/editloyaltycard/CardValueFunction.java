package com.renmenex.myshopi.loyaltycards.editloyaltycard;

import rx.functions.Func1;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

/**
 * Stateless, so one shared instance is reused.
 */
final class CardValueFunction implements Func1 {
    private static final CardValueFunction INSTANCE = new CardValueFunction();

    private CardValueFunction() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        // An item of any other type throws ClassCastException.
        return ((TextViewAfterTextChangeEvent) value).editable();
    }
}
