/*
 * Shows a partner cashback description screen with two actions. One continues to the finalize step
 * that fits the current cashback. The other opens the general conditions in an in-app web view, at
 * an address chosen from the zone reported by the injected AppPreferences.
 */
package com.renmenex.myshopi.cashbacks.partners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.cashbacks.activities.Finalize;
import com.renmenex.myshopi.cashbacks.activities.SavingsActionFinalize;
import com.renmenex.myshopi.cashbacks.activities.bank.CashbackActivityBase;
import com.renmenex.myshopi.common.activities.WebView_Activity;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.App;

import javax.inject.Inject;

public class HelloBank_Description extends CashbackActivityBase
{
	@Inject
    AppPreferences localeProvider;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Injection must happen here, before any click can reach openConditions, because
		// openConditions reads localeProvider.
		App.getInstance().getAppComponent().inject(this);
		
		setContentView(R.layout.hello_bank);
		setupDefaultToolbar();
			
		// Both listeners are method references on this activity, so the click handlers can use the
		// inherited cashback and the injected preferences.
		this.findViewById(R.id.bt_Positive)
			.setOnClickListener(this::onContinueClicked);
		
		this.findViewById(R.id.textView_CGU)
			.setOnClickListener(this::openConditions);
	}
	
	/**
	 * The target depends on cashback.isStamp. finish() takes this screen off the back
	 * stack, so back does not return here.
	 */
	final void onContinueClicked(View v)
	{
		if(cashback.isStamp)
			startActivity(new Intent(this, SavingsActionFinalize.class));
		else
			startActivity(new Intent(this, Finalize.class));
		
		finish();
	}
	
	final void openConditions(View v)
	{
		// Zone 1 gets the French conditions page, any other zone the Dutch one
		String url = localeProvider.getZoneId() == 1
				? "http://www.retail-app.example/fr-be/partner/conditions-action?hideHeader=true"
				: "http://www.retail-app.example/nl-be/partner/actievoorwaarden?hideHeader=true";
		// The web view screen receives its title through the extraTitle extra and its address
		// through the extraUrl extra.
		startActivity(new Intent(this, WebView_Activity.class)
			.putExtra("extraTitle", getString(R.string.promo_GeneralConditions))
	    	.putExtra("extraUrl", url));
	}
}
