/*
 * Supplies the selection view held by a SelectionViewModule. provideView throws a
 * NullPointerException with the given message when the module holds no view, so a missing view
 * fails here rather than inside a presenter.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardselection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectionViewFactory implements Factory<LoyaltyCardSelectionContract.LoyaltyCardSelectionView> {
  private final SelectionViewModule module;

  public SelectionViewFactory(SelectionViewModule module) {  
      assert module != null;
    this.module = module;
  }

  @Override
  public LoyaltyCardSelectionContract.LoyaltyCardSelectionView get() {  
    return provideView();
  }

  public LoyaltyCardSelectionContract.LoyaltyCardSelectionView provideView() {  
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoyaltyCardSelectionContract.LoyaltyCardSelectionView> create(SelectionViewModule module) {  
    return new SelectionViewFactory(module);
  }
}
