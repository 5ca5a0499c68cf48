package com.renmenex.myshopi.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.renmenex.myshopi.common.location.LocationProvider;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.App;

/**
 * Shows the place the geolocated leaflets are searched around: the saved zip code and city. The
 * fields are injected from the application component when the view is built.
 */
public class CurrentLocationView extends AppCompatTextView {

    DataHelper dataHelper;
    LocationProvider locationProvider;
    AppPreferences appPreferences;

    public CurrentLocationView(Context context) {
        this(context, null);
    }

    public CurrentLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            App.getInstance().getAppComponent().inject(this);
            refresh();
        }
    }

    /**
     * Reads the saved location again. Without geolocated leaflets, or with no saved zip code or
     * city, the text is empty.
     */
    public void refresh() {
        String zip = appPreferences.getGeolocatedZip();
        String city = appPreferences.getGeolocatedCity();
        if (!dataHelper.isGeolocatedLeafletAvailable() || (TextUtils.isEmpty(zip) && TextUtils.isEmpty(city))) {
            setText("");
        } else if (TextUtils.isEmpty(zip)) {
            setText(city);
        } else if (TextUtils.isEmpty(city)) {
            setText(zip);
        } else {
            setText(zip + " " + city);
        }
    }
}
