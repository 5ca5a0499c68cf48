/*
 * Stateless RxJava mapping step that turns an Editable into its current text as a String.
 * getInstance always returns one shared instance, which any stream can reuse.
 */
package com.renmenex.myshopi.loyaltycards.editloyaltycard;

import android.text.Editable;

import rx.functions.Func1;

final class EditableToStringFunction implements Func1<Editable, String> {
    private static final EditableToStringFunction INSTANCE = new EditableToStringFunction();

    private EditableToStringFunction() {
    }

    public static Func1<Editable, String> getInstance() {
        return INSTANCE;
    }

    @Override
    public String call(Editable value) {
        return value.toString();
    }
}
