/*
 * Declares the Fidall client operations: fetching deals and registering return Observables, while
 * reading a deal and sending cards return nothing to the caller.
 */
package com.renmenex.myshopi.loyaltycards.common.api;

import com.renmenex.myshopi.loyaltycards.common.models.CardModels;

import rx.Observable;

public interface FidallApi {

    Observable<CardModels.DealCollection> getDeals();

    void readDeal(int dealId, FidallApiClient.ReadMode mode);

    void setCards(String barcode);

    Observable<CardModels.SingleValueHolder> register();
}
