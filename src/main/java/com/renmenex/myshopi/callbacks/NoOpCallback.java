package com.renmenex.myshopi.callbacks;

/**
 * Simple, empty implementation of the {@link Callback}.
 */
public class NoOpCallback implements Callback {
    /**
     * For callers that require a Callback but need no action.
     */
    @Override
    public void execute() {
        //NO OP
    }
}
