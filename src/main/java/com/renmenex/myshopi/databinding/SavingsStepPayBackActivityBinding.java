/*
 * Gives typed access to the views of a pay-back screen laid out as five steps, each with its own
 * layout, icons and texts, plus an included toolbar. The constructor has mapBindings fill a
 * 35-slot array from the inflated hierarchy, casts every slot into a field, stores this binding on
 * the root and marks it dirty. invalidateAll raises dirtyFlags and schedules a pass.
 * executeBindings clears the flags under the object's lock and then forwards the pass to the
 * toolbar binding. bind accepts only a root carrying this layout's tag.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmenex.moncaddy.R;

public class SavingsStepPayBackActivityBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView cameraImage;
    public final ImageView cameraSucceedImage;
    public final TextView clientServiceText;
    public final ImageView finalizeSucceedImage;
    public final LinearLayout finalizeLayout;
    public final TextView finalizeNumberText;
    public final TextView finalizeTitleText;
    public final TextView finalizeDescriptionText;
    public final TextView faqText;
    public final ImageView personalInfosImage;
    public final ImageView personalInfosSucceedImage;
    public final LinearLayout personalInfosLayout;
    public final TextView personalInfosNumberText;
    public final TextView personalInfosTitleText;
    public final TextView personalInfosDescriptionText;
    public final TextView photoNumberText;
    public final TextView photoTitleText;
    public final TextView photoDescriptionText;
    public final LinearLayout photoLayout;
    public final ImageView scanImage;
    public final ImageView scanSucceedImage;
    public final LinearLayout scanLayout;
    public final TextView scanNumberText;
    public final TextView scanTitleText;
    public final TextView scanDescriptionText;
    public final ImageView sendImage;
    public final ImageView ticketSucceedImage;
    public final ImageView ticketImage;
    public final LinearLayout ticketLayout;
    public final TextView ticketNumberText;
    public final TextView ticketTitleText;
    public final TextView ticketDescriptionText;
    private final ToolbarBinding toolbarBinding;
    public final CoordinatorLayout rootCoordinator;
    public final LinearLayout rootLayout;
    /**
     * Nonzero means a bind pass is pending; -1 has all bits set until the constructor's
     * invalidateAll sets it to 1. It is guarded by this object's lock.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(35);
        // Slot 1, the root LinearLayout, hosts the "toolbar" include; its binding is stored in
        // slot 2 and inflated from R.layout.toolbar.
        sIncludes.setIncludes(1, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // Ids come in five blocks of six consecutive slots, one per step: scan 3–8, ticket 9–14,
        // photo 15–20, personal infos 21–26, finalize 27–32. Each block holds layout, icon,
        // success icon, title, description and number in that order, and slots 33 and 34 follow
        // for the FAQ and client service texts.
        sViewsWithIds.put(R.id.layout_Scann, 3);
        sViewsWithIds.put(R.id.imageView_Scan, 4);
        sViewsWithIds.put(R.id.imageView_SucceedScan, 5);
        sViewsWithIds.put(R.id.text_TitleScan, 6);
        sViewsWithIds.put(R.id.text_DescriptionScan, 7);
        sViewsWithIds.put(R.id.text_NumberScan, 8);
        sViewsWithIds.put(R.id.layout_Ticket, 9);
        sViewsWithIds.put(R.id.imageView_Ticket, 10);
        sViewsWithIds.put(R.id.imageView_SucceedTicket, 11);
        sViewsWithIds.put(R.id.text_TitleTicket, 12);
        sViewsWithIds.put(R.id.text_DescriptionTicket, 13);
        sViewsWithIds.put(R.id.text_NumberTicket, 14);
        sViewsWithIds.put(R.id.layout_Photo, 15);
        sViewsWithIds.put(R.id.imageView_Camera, 16);
        sViewsWithIds.put(R.id.imageView_SucceedCamera, 17);
        sViewsWithIds.put(R.id.Text_TitlePhoto, 18);
        sViewsWithIds.put(R.id.text_DescriptionPhoto, 19);
        sViewsWithIds.put(R.id.text_NumberPhoto, 20);
        sViewsWithIds.put(R.id.layout_personal_infos, 21);
        sViewsWithIds.put(R.id.imageView_PersonalInfos, 22);
        sViewsWithIds.put(R.id.imageView_SucceedCPersonalInfos, 23);
        sViewsWithIds.put(R.id.Text_Title_PersonalInfos, 24);
        sViewsWithIds.put(R.id.text_DescriptionPersonalInfos, 25);
        sViewsWithIds.put(R.id.text_NumberPersonalInfos, 26);
        sViewsWithIds.put(R.id.layout_Finalize, 27);
        sViewsWithIds.put(R.id.imageView_Send, 28);
        sViewsWithIds.put(R.id.imageView_SucceedFinalize, 29);
        sViewsWithIds.put(R.id.text_TitleFinalize, 30);
        sViewsWithIds.put(R.id.text_DescriptionFinalize, 31);
        sViewsWithIds.put(R.id.text_NumberFinalize, 32);
        sViewsWithIds.put(R.id.textView_FAQ, 33);
        sViewsWithIds.put(R.id.textView_ClientService, 34);
    }

    public SavingsStepPayBackActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 35 must exceed the highest slot in the table, 34. Slots 0 to 2 are the coordinator root,
        // the include host and the toolbar binding.
        Object[] bindings = mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds);
        // Fields are assigned in no slot order; each cast only has to match the view at its slot.
        // For example, slot 24 is the fourth entry of the block starting at 21, the personal infos
        // title.
        personalInfosTitleText = (TextView) bindings[24];
        photoTitleText = (TextView) bindings[18];
        cameraImage = (ImageView) bindings[16];
        personalInfosImage = (ImageView) bindings[22];
        scanImage = (ImageView) bindings[4];
        sendImage = (ImageView) bindings[28];
        personalInfosSucceedImage = (ImageView) bindings[23];
        cameraSucceedImage = (ImageView) bindings[17];
        finalizeSucceedImage = (ImageView) bindings[29];
        scanSucceedImage = (ImageView) bindings[5];
        ticketSucceedImage = (ImageView) bindings[11];
        ticketImage = (ImageView) bindings[10];
        finalizeLayout = (LinearLayout) bindings[27];
        personalInfosLayout = (LinearLayout) bindings[21];
        photoLayout = (LinearLayout) bindings[15];
        scanLayout = (LinearLayout) bindings[3];
        ticketLayout = (LinearLayout) bindings[9];
        rootLayout = (LinearLayout) bindings[1];
        // Slots 0 and 1 have no id entry and are found through their tags, which are cleared once
        // the reference is held.
        rootLayout.setTag(null);
        toolbarBinding = (ToolbarBinding) bindings[2];
        // Registers the toolbar as a child binding; its pass runs from executeBindings.
        setContainedBinding(toolbarBinding);
        rootCoordinator = (CoordinatorLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it; doing it after
        // would erase the binding.
        rootCoordinator.setTag(null);
        finalizeDescriptionText = (TextView) bindings[31];
        personalInfosDescriptionText = (TextView) bindings[25];
        photoDescriptionText = (TextView) bindings[19];
        scanDescriptionText = (TextView) bindings[7];
        ticketDescriptionText = (TextView) bindings[13];
        finalizeNumberText = (TextView) bindings[32];
        personalInfosNumberText = (TextView) bindings[26];
        photoNumberText = (TextView) bindings[20];
        scanNumberText = (TextView) bindings[8];
        ticketNumberText = (TextView) bindings[14];
        finalizeTitleText = (TextView) bindings[30];
        scanTitleText = (TextView) bindings[6];
        ticketTitleText = (TextView) bindings[12];
        clientServiceText = (TextView) bindings[34];
        faqText = (TextView) bindings[33];
        setRootTag(root);
        // Marks everything dirty and schedules the first pass for this binding and the toolbar.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true.
            dirtyFlags = 1L;
        }
        toolbarBinding.invalidateAll();
        // Defers the work: executeBindings runs later through the scheduled rebind.
        requestRebind();
    }

    /**
     * True if this binding's flags are set or the toolbar still has pending bindings. The child is
     * asked only after this lock is released.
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
     * Returns false for every variable id, because the layout declares none.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing observable is tracked (0 local fields were given to the superclass), so every change
     * report is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reading and zeroing the flags happen together under the lock, so an invalidateAll
            // that lands after this point triggers another pass rather than being dropped.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Propagates the pass to the included toolbar.
        executeBindingsOn(toolbarBinding);
    }

    public static SavingsStepPayBackActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the tag "layout/savings_step_pay_back_activity_0" is accepted. Any other tag,
        // including null, raises a RuntimeException naming that tag.
        if ("layout/savings_step_pay_back_activity_0".equals(view.getTag())) {
            return new SavingsStepPayBackActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
