/*
 * Shows a full-screen promotional message: a fixed advertising image with the progress bar hidden,
 * a toolbar title, and a positive button labelled to continue. Pressing the button closes the
 * screen with a fade-out.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;

public class Sponsor extends BaseNetworkActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.promo_pub);
        setupDefaultToolbar();
        ImageView iv = (ImageView) this.findViewById(R.id.imageView);
        iv.setImageResource(R.drawable.bebat_advertising);
        iv.setVisibility(View.VISIBLE);

        View progressBar = this.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        getSupportActionBar().setTitle(getString(R.string.Message_from_Bebat));
        Button btPositif = (Button) this.findViewById(R.id.bt_Positive);
        btPositif.setText(getString(R.string.continue0));
        btPositif.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                // Applies no enter animation and a fade-out as this screen leaves.
                overridePendingTransition(R.anim.no_anim, R.anim.fade_out);

            }
        });

    }
}
