package com.renmenex.myshopi.leaflets.nearby;

public final class ListViewProvider implements a.a.b_2<LeafletsListView> {
    private final LeafletsModule module;

    private final javax.a.a_2<LeafletsContract.View2> viewProvider;

    public ListViewProvider(LeafletsModule module, javax.a.a_2<LeafletsContract.View2> viewProvider) {
        assert module != null;
        this.module = module;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public LeafletsListView b() {
        return provideListView();
    }

    /**
     * This is not cached. Each call fetches the view from viewProvider and builds a separate
     * LeafletsListView through the module, so two calls give two adapters.
     */
    public LeafletsListView provideListView() {
        return a.a.d_2.a(
                module.provideListView(viewProvider.b()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static a.a.b_2<LeafletsListView> create(
            LeafletsModule module, javax.a.a_2<LeafletsContract.View2> viewProvider) {
        return new ListViewProvider(module, viewProvider);
    }
}
