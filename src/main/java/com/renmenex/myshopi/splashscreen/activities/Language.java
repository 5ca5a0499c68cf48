/*
 * Lets the user pick a zone (a language plus a country) before the app is set up, then saves it
 * and restarts the app. onCreate loads the zones from ZoneCache and sorts them. With exactly one
 * zone, it saves that zone and goes straight to SplashScreen; otherwise it shows a spinner whose
 * first selection is guessed from the device locale. Each selection switches this activity's
 * resources to that zone's locale and shows its flag. The continue button opens a confirmation
 * dialog whose OK action saves the zone and restarts the app, and settings must be injected before
 * any zone is saved.
 */
package com.renmenex.myshopi.splashscreen.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.common.models.Zone;
import com.renmenex.myshopi.common.zone.ZoneCache;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class Language extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Set by LanguageMembersInjector, which lives in the same package and assigns the field
     * directly, so the field cannot be private.
     */
    AppPreferences settings;

    /**
     * Holds the zone last chosen in the spinner, or the single zone in installFirstZone; the
     * confirmation dialog reads it for its title and for what gets saved.
     */
    private Zone selectedZone;
    private ArrayList<Zone> zones;

    private Spinner languageSpinner;
    private Button continueButton;
    private ImageView flag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because both branches below can reach code that writes to
        // settings.
        App.getInstance().getAppComponent().inject(this);

        zones = ZoneCache.getZones();
        // Sorting happens before the single-zone check and before the adapter is built, so spinner
        // positions line up with indexes in zones.
        Collections.sort(zones, new ZoneComparator());
        // With exactly one zone there is nothing to choose, so no layout is set and the activity
        // hands over at once.
        if(zones.size() == 1){
            installFirstZone();
        }else{
            setContentView(R.layout.language);


            final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            ViewCompat.setElevation(toolbar, 4f);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //noinspection deprecation
                window.setStatusBarColor(getResources().getColor(R.color.ColorPrimaryDarker));
            }

            languageSpinner = (Spinner) findViewById(R.id.spinner);
            languageSpinner.setAdapter(new ZoneListAdapter(zones));
            languageSpinner.setOnItemSelectedListener(this);

            continueButton = (Button) findViewById(R.id.bt_Positive);
            continueButton.setOnClickListener(this);

            flag = (ImageView) findViewById(R.id.imageView);

            // Posted so the locale match runs later on the UI thread, after onCreate has returned
            // and the spinner is attached.
            languageSpinner.post(new Runnable() {
                @Override public void run() {
                    selectZoneFromLocale();
                }
            });
        }
    }

    final void selectZoneFromLocale() {
        // Example: a default locale of fr_FR matches the zone whose language is "fr" and whose
        // country is "FR"; both parts must match exactly.
        final int selection = findZoneIndex(currentLocale(), zones);
        if (selection != -1) {
            languageSpinner.setSelection(selection);
        } else {
            // No zone fits the device locale, so the spinner's dropdown is opened for the user to
            // pick one.
            languageSpinner.performClick();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the continue button is handled here; the dialog title comes from selectedZone,
        // which onItemSelected must already have set.
        if(v == continueButton){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The message line is left out when the localized resource is empty, so the dialog
            // then shows only its title and buttons.
            if(!getResources().getString(R.string.areYouSureYouWantToInstallThisLanguage).equals("")) {
                builder.setMessage(getResources().getString(R.string.areYouSureYouWantToInstallThisLanguage));
            }
            builder.setTitle(selectedZone.getName())
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                       doNothing(dialog, id);
                        }
                    })
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                         installLanguage(dialog, id);
                        }
                    })
                    .show();
        }
    }

    /**
     * Handler for the negative button; an AlertDialog button closes the dialog by itself, so no
     * work is needed.
     */
    static void doNothing(DialogInterface dialog, int id) { }

    /**
     * Saves the country, language and zone id, marks the zone current in ZoneCache, then restarts
     * the app so everything reloads under the new zone.
     */
    final void installLanguage(DialogInterface dialog, int id) {
        settings.setCountry(selectedZone.getCountry());
        settings.setLanguage(selectedZone.getLanguage());
        settings.setZoneId(selectedZone.getZoneId());
        ZoneCache.setCurrentZone(selectedZone);
        dialog.dismiss();
        App.getInstance().restart();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes zones directly because the adapter wraps the same sorted list.
        selectedZone = zones.get(i);
        // The flag drawable is looked up by name: country "FR" gives "flag_fr", and getIdentifier
        // returns 0 when no such drawable exists.
        flag.setImageResource(getResources().getIdentifier("flag_"+selectedZone.getCountry().toLowerCase() , "drawable", getBaseContext().getPackageName()));
        // The locale is switched before setText so the button label is read in the selected zone's
        // language, which previews the choice.
        setLocale(selectedZone.getLanguage(), selectedZone.getCountry());
        continueButton.setText(getResources().getString(R.string.continue0));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {}

    /**
     * Adapts the sorted zone list to the spinner, showing each zone's name next to a small flag.
     */
    private class ZoneListAdapter extends BaseAdapter {

        ArrayList<Zone> zones;

        public ZoneListAdapter(ArrayList<Zone> z){
            zones = z;
        }

        @Override
        public int getCount() {
            return zones.size();
        }

        @Override
        public Object getItem(int i) {
            return zones.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0; the zone is found by its position, not by its id.
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            Zone zone = zones.get(i);
            ZoneViewHolder holder;
            // A recycled row keeps its holder in the view tag, so findViewById runs only when a
            // new row is inflated.
            if (convertView == null) {
                holder = new ZoneViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.language_list_item, viewGroup, false);
                holder.text = (TextView) convertView.findViewById(R.id.textView);
                holder.flag = (ImageView) convertView.findViewById(R.id.imageView);
                convertView.setTag(holder);
            } else {
                holder = (ZoneViewHolder) convertView.getTag();
            }

            holder.text.setText(zone.getName());
            // Uses the same name lookup as the large flag but with the "flag_mini_" prefix, for
            // example "flag_mini_fr".
            holder.flag.setImageResource(getResources().getIdentifier("flag_mini_" + zone.getCountry().toLowerCase(), "drawable", getBaseContext().getPackageName()));
            return convertView;

        }

        private class ZoneViewHolder {
            TextView text;
            ImageView flag;
        }
    }

    /**
     * Builds the locale from the language alone when StringUtils.isNotEmpty rejects the country,
     * and from both parts otherwise.
     */
    private void setLocale(String lang, String country)
    {
        Locale local;
        if(!StringUtils.isNotEmpty(country)){
            local = new Locale(lang);
        }else{
            local = new Locale(lang, country);
        }
        // Setting the JVM default also changes what currentLocale returns from then on.
        Locale.setDefault(local);
        Configuration config = new Configuration();
        config.locale = local;
        // Pushing the new configuration into this activity's resources makes later getString calls
        // return strings for the chosen locale.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    private String[] currentLocale() {
        return new String[]{Locale.getDefault().getLanguage(), Locale.getDefault().getCountry()};
    }

    /**
     * Scans the list in order and returns the index of the first zone whose language and country
     * both equal the locale pair, or -1 when none does; indexOf finds that index through Zone's
     * equals.
     */
    private int findZoneIndex(String[] locale, ArrayList<Zone> zones) {
        for (Zone z : zones) {
            if (z.getLanguage().equals(locale[0]) && z.getCountry().equals(locale[1])) {
                return zones.indexOf(z);
            }
        }
        return -1;
    }

    // Sorts zones by name, with zone id 1000 always placed last
    private class ZoneComparator implements  Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            Zone zone1=(Zone)o1;
            Zone zone2=(Zone)o2;
            return compareZones(zone1,zone2);
        }

        public int compareZones(Zone zone1,Zone zone2){
            // A negative result puts zone1 ahead and a positive one puts it behind. For example,
            // comparing a zone named "Belgique" with a zone of id 1000 returns a negative number,
            // so the id-1000 zone goes after it.
            if(zone2.getZoneId() == 1000) return Integer.MIN_VALUE +1;
            if(zone1.getZoneId() == 1000) return Integer.MAX_VALUE;
            // Zones without id 1000 are ordered by String.compareTo on their names, which is
            // case-sensitive.
            return  zone1.getName().compareTo(zone2.getName());
        }

    }

    /**
     * Runs only when exactly one zone exists. It saves that zone the way installLanguage does, but
     * with no dialog and no restart, then replaces this activity with SplashScreen.
     */
    private void installFirstZone(){
        zones = ZoneCache.getZones();
        selectedZone = zones.get(0);
        settings.setCountry(selectedZone.getCountry());
        settings.setLanguage(selectedZone.getLanguage());
        settings.setZoneId(selectedZone.getZoneId());
        ZoneCache.setCurrentZone(selectedZone);
        Language.this.finish();
        startActivity(new Intent(this,SplashScreen.class));
    }

}
