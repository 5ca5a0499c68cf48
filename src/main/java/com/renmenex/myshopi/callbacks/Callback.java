package com.renmenex.myshopi.callbacks;

/**
 * Interface definition for a callback to be invoked.
 */
public interface Callback {
    /**
     * Called when the method is executed.
     */
    void execute();
}
