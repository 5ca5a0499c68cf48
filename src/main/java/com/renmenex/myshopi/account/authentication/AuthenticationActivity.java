package com.renmenex.myshopi.account.authentication;

import android.os.Bundle;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;

/**
 * Composant Couche présentation.
 * Rôle : Représenter les vues de l'authentification MVP
 */
public class AuthenticationActivity extends BaseNetworkActivity
{
    /**
     * Only inflates the authentication layout; no login or register logic runs in this class
     * itself.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
    }
}
