/*
 * Shared RxJava filter predicate that delegates to LoyaltyCardSelectionFragment.isNotBlank. It
 * lets through only text that is not empty after trimming; input that is not a CharSequence fails
 * the cast.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardselection;

import rx.functions.Func1;

final class NotBlankFilter implements Func1 {
    private static final NotBlankFilter INSTANCE = new NotBlankFilter();

    private NotBlankFilter() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        return LoyaltyCardSelectionFragment.isNotBlank((CharSequence) value);
    }
}
