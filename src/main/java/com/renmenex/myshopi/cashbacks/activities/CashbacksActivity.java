/*
 * Defines the cashback list screen: BaseMenuActivity receives its layout, the navigation drawer is
 * enabled, and the cashbacks menu entry is shown as checked.
 */
package com.renmenex.myshopi.cashbacks.activities;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.common.activities.BaseMenuActivity;
import com.renmenex.myshopi.databinding.PromoListFragmentBinding;

public class CashbacksActivity extends BaseMenuActivity<PromoListFragmentBinding> {
    @Override protected int getLayoutResId() {return R.layout.promo_list_fragment;}
    @Override protected boolean usesDrawer() {return true;}
    @Override protected int getCheckedMenuItemId() { return R.id.cashbacks; }
}
