/*
 * Hosts the photo tutorial. onCreate adds or reuses the tutorial fragment, then builds the Dagger
 * component from that fragment and the current page so that a presenter is injected. The page
 * number goes into saved state and comes back on recreation, and the back and home buttons both
 * just finish the activity.
 */
package com.renmenex.myshopi.cashbacks.phototuto;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.utils.App;

public class PhotoTutoActivity extends AppCompatActivity {

    PhotoTutoPresenterImpl presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_tuto);

        // Looking the fragment up by tag reuses the instance the system restored after recreation,
        // instead of adding a second one.
        PhotoTutoFragment view = (PhotoTutoFragment) getSupportFragmentManager().findFragmentByTag("PHOTO_TUTO_FRAGMENT_TAG");
        if(view == null) {
            view = PhotoTutoFragment.newInstance(new PhotoTutoIntent(getIntent()).isSkipTutorial());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.root_view, view, "PHOTO_TUTO_FRAGMENT_TAG")
                    .commit();

        }
        // Pages are 1-based: a fresh start, or saved state without the key, begins on page 1.
        int page = savedInstanceState != null ? savedInstanceState.getInt("SAVED_STATE_PAGE", 1) : 1;

        DaggerPhotoTutoComponent.builder().setUtilsComponent(App.getInstance().getAppComponent())
                .setPresenterModule(new PhotoTutoPresenterModule(view, page))
                .build().inject(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Relies on the presenter injected in onCreate; the number saved here is the page that
        // onCreate reads back.
        outState.putInt("SAVED_STATE_PAGE", presenter.getPage());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
