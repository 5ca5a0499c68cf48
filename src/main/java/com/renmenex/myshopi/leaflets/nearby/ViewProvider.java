package com.renmenex.myshopi.leaflets.nearby;

public final class ViewProvider implements a.a.b_2<LeafletsContract.View2> {
    private final LeafletsModule module;

    public ViewProvider(LeafletsModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public LeafletsContract.View2 b() {
        return provideView();
    }

    /**
     * Always returns the same view the module was built with, so every presenter and list view
     * shares that fragment.
     */
    public LeafletsContract.View2 provideView() {
        return a.a.d_2.a(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static a.a.b_2<LeafletsContract.View2> create(LeafletsModule module) {
        return new ViewProvider(module);
    }
}
