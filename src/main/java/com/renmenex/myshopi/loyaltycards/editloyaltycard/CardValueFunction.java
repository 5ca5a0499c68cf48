/*
 * Stateless RxJava mapping step that takes the Editable text out of an after-text-change event.
 * getInstance always returns one shared instance, because the function keeps no state and any
 * stream can reuse it.
 */
package com.renmenex.myshopi.loyaltycards.editloyaltycard;

import android.text.Editable;

import rx.functions.Func1;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

final class CardValueFunction implements Func1<TextViewAfterTextChangeEvent, Editable> {
    private static final CardValueFunction INSTANCE = new CardValueFunction();

    private CardValueFunction() {
    }

    public static Func1<TextViewAfterTextChangeEvent, Editable> getInstance() {
        return INSTANCE;
    }

    @Override
    public Editable call(TextViewAfterTextChangeEvent value) {
        return value.editable();
    }
}
