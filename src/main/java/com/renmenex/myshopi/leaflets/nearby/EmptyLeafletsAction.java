package com.renmenex.myshopi.leaflets.nearby;

import java.util.List;

/**
 * Stateless singleton that hands any list to LeafletsPresenter.ignoreList, which discards it.
 */
final class EmptyLeafletsAction implements rx.c.b_2 {
    private static final EmptyLeafletsAction INSTANCE = new EmptyLeafletsAction();

    public static rx.c.b_2 getInstance() {
        return INSTANCE;
    }

    private EmptyLeafletsAction() {
    }

    @Override
    public void call(Object arg) {
        LeafletsPresenter.ignoreList((List) arg);
    }
}
