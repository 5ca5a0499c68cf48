package com.renmenex.myshopi.cashbacks.cache;

import android.content.Context;

import com.renmenex.myshopi.cashbacks.dataaccess.SlidersDataAccess;
import com.renmenex.myshopi.cashbacks.models.Slider;
import com.renmenex.myshopi.helpers.DateFormatUtils;
import com.renmenex.myshopi.helpers.FileUtils;
import com.renmenex.myshopi.utils.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * This class allows for storing locally the sliders that are published on the web.
 * It makes sure that the sliders are regularly updated
 */
public class SliderCache {

    private static ArrayList<Slider> sliders;
    private static HashMap<UUID, Slider> slidersById;

    /**
     * sliderLock guards sliders and slidersById. webLock keeps web syncs one at a time and is
     * always taken before sliderLock.
     */
    private static final Object sliderLock = new Object();

    private static long lastSyncTime;
    private static final Object webLock = new Object();


    /**
     * The result depends on the account's signed-in state at the time of the call.
     */
    public static ArrayList<Slider> getSlidersForDisplay(Context context) {
        // Use the Club slider placement if the user is signed in
        List<Slider.SliderPlacement> allowedPlacements = App.getInstance().getAppComponent().accountService().hasDeviceToken() ?
                Arrays.asList(Slider.SliderPlacement.Advertising, Slider.SliderPlacement.Club) :
                Collections.singletonList(Slider.SliderPlacement.Advertising);

        // If the user is signed in, also allow cashback and subscribe links
        List<Slider.LinkType> allowedLinkTypes = App.getInstance().getAppComponent().accountService().hasDeviceToken() ?
                Arrays.asList(Slider.LinkType.Cashbacks, Slider.LinkType.Cashback, Slider.LinkType.Leaflets,
                        Slider.LinkType.Leaflet, Slider.LinkType.Url, Slider.LinkType.Subscribe, Slider.LinkType.NoAction) :
                Arrays.asList(Slider.LinkType.Leaflets, Slider.LinkType.Leaflet, Slider.LinkType.Url,
                        Slider.LinkType.NoAction);

        ArrayList<Slider> displaySliders = new ArrayList<>();
        displaySliders.addAll(getSliders(allowedPlacements, allowedLinkTypes));
        Collections.sort(displaySliders);

        return displaySliders;
    }


    /**
     * Gets the sliders that are allowed to be shown to the user.
     * Filters for:
     * <ul>
     *     <li>The placement of the slider</li>
     *     <li>The link type of the slider</li>
     *     <li>The end date of the slider</li>
     *     <li>The club of club sliders</li>
     * </ul>
     * @param allowedPlacements The placements that are allowed
     * @param allowedLinkTypes The link types that are allowed
     * @return A list of sliders that can be used
     */
    public static ArrayList<Slider> getSliders(List<Slider.SliderPlacement> allowedPlacements,
                                               List<Slider.LinkType> allowedLinkTypes) {

        // Make sure sliders are loaded
        ensureLoaded();

        // Loop through sliders that are allowed to be put in the slider
        ArrayList<Slider> displaySliders = new ArrayList<>();
        synchronized (sliderLock) {
            for (Slider slider : sliders) {
                if (allowedPlacements.contains(slider.targetType) &&
                        allowedLinkTypes.contains(slider.actionType) &&
                        DateFormatUtils.startOfDay().getTimeInMillis() <= slider.endDate.getTimeInMillis() &&
                        (slider.targetType != Slider.SliderPlacement.Club || slider.getClub() != null))
                    displaySliders.add(slider);
            }
        }
        // Sorting happens outside the lock, on this call's own list.
        Collections.sort(displaySliders);

        return displaySliders;
    }

    /**
     * Callers may already hold sliderLock. ensureLoaded takes it again, which Java monitors allow.
     */
    private static Slider getSlider(UUID id){
        ensureLoaded();
        return slidersById.get(id);
    }

    // Method used by the cache to make sure the sliders are loaded at all times
    private static void ensureLoaded() {

        // If sliders is null, or if slidersById is null, load them
        synchronized (sliderLock) {
            if (sliders == null || slidersById == null) {
                sliders = SlidersDataAccess.getSliders();
                slidersById = new HashMap<>();
                for (Slider slider : sliders)
                    slidersById.put(slider.sliderId, slider);
            }
        }
    }

    public static void refreshFromWeb() {

        // Sync at most every 4 hours
        if (Calendar.getInstance().getTimeInMillis() - lastSyncTime < 14400000L) return;

        boolean needsUpdate = false;

        synchronized (webLock) {

            // Checked again under the lock, so threads that waited skip a sync the first thread
            // has just done.
            if (Calendar.getInstance().getTimeInMillis() - lastSyncTime < 14400000L) return;

            ensureLoaded();
            // The download happens under webLock only, so getSliders is not blocked while it runs.
            ArrayList<Slider> azureSliders = SlidersDataAccess.getSlidersFromWeb();

            // Remember to remove sliders that are not in the list anymore
            HashMap<UUID, Slider> azureSlidersById = new HashMap<>();

            // Modify sliders if they've been changed
            if(azureSliders != null) {

                synchronized (sliderLock) {
                    for (Slider slider : azureSliders) {

                        // Mark the slider as not to be removed
                        azureSlidersById.put(slider.sliderId, slider);

                        Slider existingSlider = getSlider(slider.sliderId);
                        if (existingSlider == null) {
                            sliders.add(slider);
                            slidersById.put(slider.sliderId, slider);
                            slider.save();
                            needsUpdate = true;
                        } else {
                            // Update the metadata first
                            existingSlider.startDate = slider.startDate;
                            existingSlider.endDate = slider.endDate;
                            existingSlider.targetType = slider.targetType;
                            existingSlider.clubId = slider.clubId;
                            existingSlider.position = slider.position;
                            existingSlider.actionType = slider.actionType;
                            existingSlider.title = slider.title;
                            existingSlider.imageUrl = slider.imageUrl;
                            // A changed text on a slider with a local image deletes that file and
                            // clears imagePath. The existing slider's text must be non-null here.
                            if (existingSlider.imagePath != null && !existingSlider.text.equals(slider.text)) {
                                needsUpdate = true;
                                FileUtils.deleteFile(existingSlider.imagePath);
                                existingSlider.imagePath = null;
                            }
                            existingSlider.text = slider.text;
                            existingSlider.save();
                        }
                    }

                    // Walks backwards so that removing index i does not shift the entries still to
                    // be checked.
                    for (int i = sliders.size() - 1; i >= 0; i--) {
                        Slider slider = sliders.get(i);
                        if (azureSlidersById.get(slider.sliderId) == null) {
                            sliders.remove(i);
                            slidersById.remove(slider.sliderId);
                            slider.delete();
                            needsUpdate = true;
                        }
                    }


                    // Set only after a successful fetch, which starts the next 4-hour wait.
                    lastSyncTime = Calendar.getInstance().getTimeInMillis();
                }
            }
        }

        // The listener is called after both locks are released, and only when sliders were added,
        // removed or lost their image.
        if(needsUpdate) App.getInstance().getAppComponent().appCallbacks().onRefresh();
    }

    /**
     * With lastSyncTime at 0, the next refreshFromWeb passes both time checks and syncs.
     */
    public static void resetSyncTime() {
        lastSyncTime = 0;
    }
}
