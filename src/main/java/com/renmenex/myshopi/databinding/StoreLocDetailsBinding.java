/*
 * Exposes the views of a store details screen, including name, address, phone, a weekday
 * opening-hours grid, recommended folder images and status views, through typed fields. The
 * included toolbar sits directly under the root. mapBindings fills a 32-slot array: slot 0 is the
 * root LinearLayout, slot 1 the toolbar binding, and slots 2 to 31 come from the id table.
 * setVariable accepts one id, 5, and routes it to setStoreLocation. Construction stores this
 * binding on the root and calls invalidateAll, and each later pass clears dirtyFlags and forwards
 * to the toolbar.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.storelocator.presenter.StorePresenter;

public class StoreLocDetailsBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView addressText;
    public final Button calculateItineraryButton;
    public final TextView cityText;
    public final TextView emptyText;
    public final TextView fridayLabelText;
    public final TextView fridayText;
    public final ImageView folder1Image;
    public final ImageView folder2Image;
    public final ImageView folder3Image;
    public final RelativeLayout hoursLayout;
    public final LinearLayout infoLayout;
    public final TextView mondayLabelText;
    public final TextView mondayText;
    public final TextView nameText;
    public final TextView otherFoldersText;
    public final ProgressBar progressBar;
    public final LinearLayout recommendedFoldersLayout;
    public final TextView saturdayLabelText;
    public final TextView saturdayText;
    public final ImageView separatorImage;
    public final TextView sundayLabelText;
    public final TextView sundayText;
    private final ToolbarBinding toolbarBinding;
    public final TextView phoneText;
    public final TextView thursdayLabelText;
    public final TextView thursdayText;
    public final TextView tuesdayLabelText;
    public final TextView tuesdayText;
    public final ImageView storeImage;
    public final TextView wednesdayLabelText;
    public final TextView wednesdayText;
    /**
     * Private because it is only used in the constructor, to clear its tag and anchor the include.
     */
    private final LinearLayout rootLayout;
    /**
     * Nonzero means a pass is due; -1 has every bit set until invalidateAll sets it to 2. It is
     * guarded by this object's lock.
     */
    private long dirtyFlags = -1L;
    /**
     * Set through setStoreLocation, either directly or via setVariable with id 5.
     */
    private StorePresenter storeLocation;

    static {
        sIncludes = new IncludedLayouts(32);
        // The include host is slot 0, the root itself, so the toolbar binding lands in slot 1, one
        // lower than in layouts where the toolbar sits inside a nested container.
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // The opening hours use paired slots: the day's "D" label view at 9+2k and its value at
        // 10+2k, for k from 0 (Monday) to 6 (Sunday). For example, Thursday is k=3, so slots 15
        // and 16.
        sViewsWithIds.put(R.id.linearLayout, 2);
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.textView_Name, 4);
        sViewsWithIds.put(R.id.textView_Address, 5);
        sViewsWithIds.put(R.id.textView_City, 6);
        sViewsWithIds.put(R.id.textView_Phone, 7);
        sViewsWithIds.put(R.id.layout_Hours, 8);
        sViewsWithIds.put(R.id.textView_mondayD, 9);
        sViewsWithIds.put(R.id.textView_monday, 10);
        sViewsWithIds.put(R.id.textView_tuesdayD, 11);
        sViewsWithIds.put(R.id.textView_tuesday, 12);
        sViewsWithIds.put(R.id.textView_wednesdayD, 13);
        sViewsWithIds.put(R.id.textView_wednesday, 14);
        sViewsWithIds.put(R.id.textView_thursdayD, 15);
        sViewsWithIds.put(R.id.textView_thursday, 16);
        sViewsWithIds.put(R.id.textView_fridayD, 17);
        sViewsWithIds.put(R.id.textView_friday, 18);
        sViewsWithIds.put(R.id.textView_saturdayD, 19);
        sViewsWithIds.put(R.id.textView_saturday, 20);
        sViewsWithIds.put(R.id.textView_sundayD, 21);
        sViewsWithIds.put(R.id.textView_sunday, 22);
        sViewsWithIds.put(R.id.textView_OtherFolders, 23);
        sViewsWithIds.put(R.id.imageView_Separator, 24);
        sViewsWithIds.put(R.id.linearLayout_RecommendedFolders, 25);
        sViewsWithIds.put(R.id.imageView_Folder1, 26);
        sViewsWithIds.put(R.id.imageView_Folder2, 27);
        sViewsWithIds.put(R.id.imageView_Folder3, 28);
        sViewsWithIds.put(R.id.bt_CalculateItinary, 29);
        sViewsWithIds.put(R.id.textView_Empty, 30);
        sViewsWithIds.put(R.id.progressBar, 31);
    }

    public StoreLocDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The length 32 must exceed the highest slot, 31, used by the progress bar. A mismatched
        // cast on any slot throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
        calculateItineraryButton = (Button) bindings[29];
        storeImage = (ImageView) bindings[3];
        folder1Image = (ImageView) bindings[26];
        folder2Image = (ImageView) bindings[27];
        folder3Image = (ImageView) bindings[28];
        separatorImage = (ImageView) bindings[24];
        hoursLayout = (RelativeLayout) bindings[8];
        infoLayout = (LinearLayout) bindings[2];
        recommendedFoldersLayout = (LinearLayout) bindings[25];
        toolbarBinding = (ToolbarBinding) bindings[1];
        // Registers the toolbar as a child; executeBindings drives its pass.
        setContainedBinding(toolbarBinding);
        rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it, so the order of
        // these two steps matters.
        rootLayout.setTag(null);
        progressBar = (ProgressBar) bindings[31];
        addressText = (TextView) bindings[5];
        cityText = (TextView) bindings[6];
        emptyText = (TextView) bindings[30];
        fridayText = (TextView) bindings[18];
        fridayLabelText = (TextView) bindings[17];
        mondayText = (TextView) bindings[10];
        mondayLabelText = (TextView) bindings[9];
        nameText = (TextView) bindings[4];
        otherFoldersText = (TextView) bindings[23];
        phoneText = (TextView) bindings[7];
        saturdayText = (TextView) bindings[20];
        saturdayLabelText = (TextView) bindings[19];
        sundayText = (TextView) bindings[22];
        sundayLabelText = (TextView) bindings[21];
        thursdayText = (TextView) bindings[16];
        thursdayLabelText = (TextView) bindings[15];
        tuesdayText = (TextView) bindings[12];
        tuesdayLabelText = (TextView) bindings[11];
        wednesdayText = (TextView) bindings[14];
        wednesdayLabelText = (TextView) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Uses the value 2 (bit 1). hasPendingBindings only tests for nonzero, so this still
            // marks a pass as due.
            dirtyFlags = 2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding's flags are set or the toolbar still has pending work; the child is
     * checked outside the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Id 5 is cast to StorePresenter, so any other object type throws ClassCastException. Every
     * other id returns false to signal it was not taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 5:
                setStoreLocation((StorePresenter) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Only stores the reference; this call sets no dirty bit and requests no rebind.
     */
    public void setStoreLocation(StorePresenter StoreLocation) {
        this.storeLocation = StoreLocation;
    }

    /**
     * No observable fields are tracked (0 were declared to the superclass), so every change report
     * is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroing the flags under the lock means an invalidateAll arriving afterwards
            // schedules a new pass instead of being swallowed.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Forwards the pass to the included toolbar.
        executeBindingsOn(toolbarBinding);
    }

    public static StoreLocDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/store_loc_details_0" produces a binding; any other tag,
        // including null, raises a RuntimeException naming it.
        if ("layout/store_loc_details_0".equals(view.getTag())) {
            return new StoreLocDetailsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
