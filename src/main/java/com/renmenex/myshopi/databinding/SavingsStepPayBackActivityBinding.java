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
    public final ImageView layoutPhoto;
    public final ImageView imagePhotoDone;
    public final TextView buttonClientService;
    public final ImageView imageFinalizeStatus;
    public final LinearLayout cellFinalize;
    public final TextView textFinalizeNumber;
    public final TextView textFinalizeTitle;
    public final TextView textFinalizeDescription;
    public final TextView buttonFaq;
    public final ImageView layoutBankAccount;
    public final ImageView imageBankAccountDone;
    public final LinearLayout cellBankAccount;
    public final TextView textBankAccountNumber;
    public final TextView textBankAccountTitle;
    public final TextView textBankAccountDescription;
    public final TextView textPhotoNumber;
    public final TextView textPhotoTitle;
    public final TextView textPhotoDescription;
    public final LinearLayout cellPhoto;
    public final ImageView layoutScan;
    public final ImageView imageScanDone;
    public final LinearLayout cellScan;
    public final TextView textScanNumber;
    public final TextView textScanTitle;
    public final TextView textScanDescription;
    public final ImageView layoutFinalize;
    public final ImageView imageTicketInfoDone;
    public final ImageView layoutTicketInfo;
    public final LinearLayout cellTicketInfo;
    public final TextView textTicketInfoNumber;
    public final TextView textTicketInfoTitle;
    public final TextView textTicketInfoDescription;
    private final ToolbarBinding toolbarBinding;
    public final CoordinatorLayout rootCoordinator;
    public final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(35);
        sIncludes.setIncludes(1, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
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
        Object[] bindings = mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds);
        textBankAccountTitle = (TextView) bindings[24];
        textPhotoTitle = (TextView) bindings[18];
        layoutPhoto = (ImageView) bindings[16];
        layoutBankAccount = (ImageView) bindings[22];
        layoutScan = (ImageView) bindings[4];
        layoutFinalize = (ImageView) bindings[28];
        imageBankAccountDone = (ImageView) bindings[23];
        imagePhotoDone = (ImageView) bindings[17];
        imageFinalizeStatus = (ImageView) bindings[29];
        imageScanDone = (ImageView) bindings[5];
        imageTicketInfoDone = (ImageView) bindings[11];
        layoutTicketInfo = (ImageView) bindings[10];
        cellFinalize = (LinearLayout) bindings[27];
        cellBankAccount = (LinearLayout) bindings[21];
        cellPhoto = (LinearLayout) bindings[15];
        cellScan = (LinearLayout) bindings[3];
        cellTicketInfo = (LinearLayout) bindings[9];
        rootLayout = (LinearLayout) bindings[1];
        rootLayout.setTag(null);
        toolbarBinding = (ToolbarBinding) bindings[2];
        setContainedBinding(toolbarBinding);
        rootCoordinator = (CoordinatorLayout) bindings[0];
        rootCoordinator.setTag(null);
        textFinalizeDescription = (TextView) bindings[31];
        textBankAccountDescription = (TextView) bindings[25];
        textPhotoDescription = (TextView) bindings[19];
        textScanDescription = (TextView) bindings[7];
        textTicketInfoDescription = (TextView) bindings[13];
        textFinalizeNumber = (TextView) bindings[32];
        textBankAccountNumber = (TextView) bindings[26];
        textPhotoNumber = (TextView) bindings[20];
        textScanNumber = (TextView) bindings[8];
        textTicketInfoNumber = (TextView) bindings[14];
        textFinalizeTitle = (TextView) bindings[30];
        textScanTitle = (TextView) bindings[6];
        textTicketInfoTitle = (TextView) bindings[12];
        buttonClientService = (TextView) bindings[34];
        buttonFaq = (TextView) bindings[33];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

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
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(toolbarBinding);
    }

    public static SavingsStepPayBackActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/savings_step_pay_back_activity_0".equals(view.getTag())) {
            return new SavingsStepPayBackActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
