/*
 * Introduces the partner club and routes the user onward. A device that has a device token goes to
 * the plain subscription form; any other device goes to the form that also creates an account.
 */
package com.renmenex.myshopi.cashbacks.partners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.utils.App;

public class Nestle_Description1 extends BaseNetworkActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.nestle_description1);
		setupDefaultToolbar();

		this.findViewById(R.id.bt_Positive)
			.setOnClickListener(this::onPositiveClicked);
	}
	
	final void onPositiveClicked(View v)
	{
		AccountService accountService = App.getInstance().getAppComponent().accountService();
		if (accountService.hasDeviceToken())
			startActivity(new Intent(this, Nestle_Subscription.class));
		else
			startActivity(new Intent(this, Nestle_Subscription_WithCreate.class));

		// Finishing here keeps this intro screen off the back stack, whichever form was opened.
		finish();
	}
}
