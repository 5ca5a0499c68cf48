package com.renmenex.myshopi.help_and_feedback;

/**
 * Call once in onCreate, before any code reads the injected fields.
 */
public interface ActivityInjector {
    /**
     * Injects the dependencies of the given {@link HelpAndFeedbackActivity} instance.
     */
    public void inject(HelpAndFeedbackActivity activity);
}
