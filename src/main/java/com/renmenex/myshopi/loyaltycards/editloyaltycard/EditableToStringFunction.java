package com.renmenex.myshopi.loyaltycards.editloyaltycard;

import android.text.Editable;

import rx.functions.Func1;

final class EditableToStringFunction implements Func1 {
    private static final EditableToStringFunction INSTANCE = new EditableToStringFunction();

    private EditableToStringFunction() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        // Takes a snapshot of the text, so later edits do not change strings already emitted.
        return ((Editable) value).toString();
    }
}
