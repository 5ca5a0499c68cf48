/*
 * Gson-mapped hours for one day: a morning span and an afternoon span, each an opening and a
 * closing string, which format turns into one display line.
 */
package com.renmenex.myshopi.storelocator.model;

import android.content.Context;

import com.renmenex.moncaddy.R;
import com.google.gson.annotations.SerializedName;

public class OpeningHours {

    @SerializedName("AMOpening")
    public String amOpening;

    @SerializedName("PMOpening")
    public String pmOpening;

    @SerializedName("AMClosing")
    public String amClosing;

    @SerializedName("PMClosing")
    public String pmClosing;

    /**
     * Takes the first five characters of each time, e.g. 08:30:00-12:00:00 and 14:00:00-19:00:00
     * give "08:30 - 12:00 & 14:00 - 19:00", or "08:30 - 19:00" when amClosing equals pmOpening;
     * any exception, such as a null amClosing or a shorter string, returns "-".
     */
    public String format(Context context) {
        String output = "";

        try {
            if (amOpening == null && pmOpening == null) {
                return context.getResources().getString(R.string.closed);
            }

            // Only afternoon hours: shift them into the morning slot
            if (amOpening == null) {
                // The shift overwrites the fields themselves, so after one call isAvailable also
                // sees the moved span.
                amOpening = pmOpening;
                pmOpening = null;

                amClosing = pmClosing;
                pmClosing = null;
            }

            Boolean continuous = amClosing.equals(pmOpening);

            output = amOpening.substring(0, 5) + " - ";
            if(!continuous) {
                output +=  amClosing.substring(0, 5);
            }

            if(pmOpening != null && pmClosing != null) {
                if(!continuous) {
                    output += " & " + pmOpening.substring(0, 5) + " - ";
                }

                output += pmClosing.substring(0, 5);
            }
        } catch (Exception ex) {
            return "-";
        }

        return output;
    }

    public boolean isAvailable() {
        return amOpening != null && amClosing != null;
    }

}
