/*
 * Shared RxJava mapping that turns each CharSequence query into a String through toString. One
 * stateless instance is reused by every stream.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardselection;

import rx.functions.Func1;

final class SearchTextToString implements Func1 {
    private static final SearchTextToString INSTANCE = new SearchTextToString();

    private SearchTextToString() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        return ((CharSequence) value).toString();
    }
}
