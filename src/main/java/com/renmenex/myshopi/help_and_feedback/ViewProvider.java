/*
 * Returns the view stored in HelpAndFeedbackModule on each get, and throws NullPointerException
 * with a message if the module was built with a null view.
 */
package com.renmenex.myshopi.help_and_feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewProvider implements Factory<HelpAndFeedbackContract.View2> {
    private final HelpAndFeedbackModule module;

    public ViewProvider(HelpAndFeedbackModule module) {
        super();
        assert module != null;
        this.module = module;
    }

    public HelpAndFeedbackContract.View2 provideView() {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HelpAndFeedbackContract.View2> create(HelpAndFeedbackModule module) {
        return new ViewProvider(module);
    }

    @Override
    public HelpAndFeedbackContract.View2 get() {
        return this.provideView();
    }
}
