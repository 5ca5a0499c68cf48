/*
 * Wraps an inflated promo_step_pay_back_activity tree and hands each step's views to callers as
 * final fields. The static tables say where each view lands in the array that mapBindings fills:
 * the toolbar include goes to slot 2 and the id-bearing views to slots 3 to 28. The constructor
 * casts every slot once and then calls invalidateAll, which schedules the first pass. The toolbar
 * keeps its own ToolbarBinding, and this class invalidates it, asks it for pending work and
 * executes it together with its own flags. No variables or observable fields are declared, so a
 * binding pass here only refreshes the nested toolbar.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmenex.moncaddy.R;

/**
 * Binding for promo_step_pay_back_activity: under the toolbar, the four steps of a cashback claim
 * (scan, photo, personal information, finalize), each with its icon, done mark, title, description
 * and number, and the FAQ and client service links.
 */
public class PromoStepPayBackActivityBinding extends ViewDataBinding {

    /**
     * Built with 29 slots, one per bound object: the root, the inner LinearLayout, the toolbar
     * include and the 26 views found by id.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot, so mapBindings can place views that carry an id but no
     * binding tag; slots 3 to 28 are filled this way.
     */
    private static final SparseIntArray sViewsWithIds;

    public final CoordinatorLayout coordinatorLayout;

    /**
     * The parent of the toolbar include; it is kept privately so its binding tag can be cleared
     * once the tree is mapped.
     */
    private final LinearLayout mboundView1;

    public final LinearLayout layoutScan;

    public final ImageView imageViewScan;

    public final ImageView imageViewSucceedScan;

    public final TextView textTitleScan;

    public final TextView textDescriptionScan;

    public final TextView textNumberScan;

    public final LinearLayout layoutPhoto;

    public final ImageView imageViewCamera;

    public final ImageView imageViewSucceedCamera;

    public final TextView textTitlePhoto;

    public final TextView textDescriptionPhoto;

    public final TextView textNumberPhoto;

    public final LinearLayout layoutPersonalInfos;

    public final ImageView imageViewPersonalInfos;

    public final ImageView imageViewSucceedPersonalInfos;

    public final TextView textTitlePersonalInfos;

    public final TextView textDescriptionPersonalInfos;

    public final TextView textNumberPersonalInfos;

    public final LinearLayout layoutFinalize;

    public final ImageView imageViewSend;

    public final ImageView imageViewSucceedFinalize;

    public final TextView textTitleFinalize;

    public final TextView textDescriptionFinalize;

    public final TextView textNumberFinalize;

    public final TextView textFAQ;

    public final TextView textClientService;

    /**
     * The nested binding of the included toolbar layout; invalidateAll, hasPendingBindings and
     * executeBindings all forward to it.
     */
    private final ToolbarBinding toolbarBinding;

    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to the single bit
     * 0x1; any nonzero value means a binding pass is pending.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(29);
        // Inside view slot 1, the layout named toolbar (R.layout.toolbar) is included and its
        // binding goes to slot 2, which is why the constructor reads a ToolbarBinding from
        // bindings[2].
        sIncludes.setIncludes(1, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutScan, 3);
        sViewsWithIds.put(R.id.imageViewScan, 4);
        sViewsWithIds.put(R.id.imageViewSucceedScan, 5);
        sViewsWithIds.put(R.id.textTitleScan, 6);
        sViewsWithIds.put(R.id.textDescriptionScan, 7);
        sViewsWithIds.put(R.id.textNumberScan, 8);
        sViewsWithIds.put(R.id.layoutPhoto, 9);
        sViewsWithIds.put(R.id.imageViewCamera, 10);
        sViewsWithIds.put(R.id.imageViewSucceedCamera, 11);
        sViewsWithIds.put(R.id.textTitlePhoto, 12);
        sViewsWithIds.put(R.id.textDescriptionPhoto, 13);
        sViewsWithIds.put(R.id.textNumberPhoto, 14);
        sViewsWithIds.put(R.id.layoutPersonalInfos, 15);
        sViewsWithIds.put(R.id.imageViewPersonalInfos, 16);
        sViewsWithIds.put(R.id.imageViewSucceedPersonalInfos, 17);
        sViewsWithIds.put(R.id.textTitlePersonalInfos, 18);
        sViewsWithIds.put(R.id.textDescriptionPersonalInfos, 19);
        sViewsWithIds.put(R.id.textNumberPersonalInfos, 20);
        sViewsWithIds.put(R.id.layoutFinalize, 21);
        sViewsWithIds.put(R.id.imageViewSend, 22);
        sViewsWithIds.put(R.id.imageViewSucceedFinalize, 23);
        sViewsWithIds.put(R.id.textTitleFinalize, 24);
        sViewsWithIds.put(R.id.textDescriptionFinalize, 25);
        sViewsWithIds.put(R.id.textNumberFinalize, 26);
        sViewsWithIds.put(R.id.textFAQ, 27);
        sViewsWithIds.put(R.id.textClientService, 28);
    }

    public PromoStepPayBackActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the tree once and returns the 29-slot array; its indexes must match the two static
        // tables, or the casts below fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Clears the layout tag that marked the root for binding, so the tag no longer appears on
        // the view.
        this.coordinatorLayout.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.toolbarBinding = (ToolbarBinding) bindings[2];
        // Registers the toolbar binding as contained in this one, so the toolbar's rebind requests
        // are routed through this binding.
        setContainedBinding(this.toolbarBinding);
        this.layoutScan = (LinearLayout) bindings[3];
        this.imageViewScan = (ImageView) bindings[4];
        this.imageViewSucceedScan = (ImageView) bindings[5];
        this.textTitleScan = (TextView) bindings[6];
        this.textDescriptionScan = (TextView) bindings[7];
        this.textNumberScan = (TextView) bindings[8];
        this.layoutPhoto = (LinearLayout) bindings[9];
        this.imageViewCamera = (ImageView) bindings[10];
        this.imageViewSucceedCamera = (ImageView) bindings[11];
        this.textTitlePhoto = (TextView) bindings[12];
        this.textDescriptionPhoto = (TextView) bindings[13];
        this.textNumberPhoto = (TextView) bindings[14];
        this.layoutPersonalInfos = (LinearLayout) bindings[15];
        this.imageViewPersonalInfos = (ImageView) bindings[16];
        this.imageViewSucceedPersonalInfos = (ImageView) bindings[17];
        this.textTitlePersonalInfos = (TextView) bindings[18];
        this.textDescriptionPersonalInfos = (TextView) bindings[19];
        this.textNumberPersonalInfos = (TextView) bindings[20];
        this.layoutFinalize = (LinearLayout) bindings[21];
        this.imageViewSend = (ImageView) bindings[22];
        this.imageViewSucceedFinalize = (ImageView) bindings[23];
        this.textTitleFinalize = (TextView) bindings[24];
        this.textDescriptionFinalize = (TextView) bindings[25];
        this.textNumberFinalize = (TextView) bindings[26];
        this.textFAQ = (TextView) bindings[27];
        this.textClientService = (TextView) bindings[28];
        // Stores this binding on the root view, so the binding can later be found again from that
        // view.
        setRootTag(root);
        // Schedules the first binding pass; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    /**
     * Sets this binding's flag first and then invalidates the toolbar, so that when the pass
     * requested below runs, both bindings have work to do.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked under the same lock that executeBindings uses to clear the flag.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding's own flag is clear, pending work in the nested toolbar makes the
        // answer true.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags under the lock makes them one step; an invalidateAll that
        // comes afterwards sets a new flag and requests another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // This layout has nothing of its own to apply, so the pass only runs the toolbar binding's
        // pending work.
        executeBindingsOn(toolbarBinding);
    }

    public static PromoStepPayBackActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PromoStepPayBackActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding registered for it; the cast
        // holds only because that binding is this class.
        return (PromoStepPayBackActivityBinding) DataBindingUtil.inflate(inflater, R.layout.promo_step_pay_back_activity, root, attachToRoot, bindingComponent);
    }

    public static PromoStepPayBackActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, including null, throws instead of
        // binding views that do not match the tables.
        if (!"layout/promo_step_pay_back_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PromoStepPayBackActivityBinding(bindingComponent, view);
    }
}
