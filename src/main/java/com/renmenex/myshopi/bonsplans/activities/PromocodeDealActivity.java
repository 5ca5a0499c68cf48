/*
 * Shows one promo code deal that arrives as the serializable "deal" extra, binding a
 * DealPromoViewModel to the layout and serving as its navigator. On creation it tracks a details
 * view and starts loading. Every resume asks the model to open the loyalty card.
 */
package com.renmenex.myshopi.bonsplans.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.bonsplans.models.Deal;
import com.renmenex.myshopi.bonsplans.viewmodels.DealPromoViewModel;
import com.renmenex.myshopi.databinding.PromocodeDealBinding;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;

public class PromocodeDealActivity extends BaseNetworkActivity implements DealPromoViewModel.Navigator {

    private DealPromoViewModel presenter;
    private PromocodeDealBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // DealsActivity.openPromocodeDeal puts the deal under this key; if the extra is absent,
        // the value is null.
        Deal deal = (Deal) getIntent().getSerializableExtra("deal");

        presenter = new DealPromoViewModel(deal, this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_promocode_deal);
        binding.setDeal(presenter);

        setupToolbar("Bons plans");

        presenter.trackDetailsView();
        presenter.load();
    }

    @Override
    protected void onResume() {
        super.onResume();

        presenter.openLoyaltyCard();
    }

}
