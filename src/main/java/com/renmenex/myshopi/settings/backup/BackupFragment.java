/*
 * Settings screen for backing up and restoring the app's data, acting as the view for a presenter
 * that is injected in onCreate. A tap on the restore row or the save row first checks the storage
 * permission that action needs, then asks the presenter to list saves or create a backup. The
 * presenter answers through callbacks that each show a Snackbar, or through showSaves, which opens
 * a picker whose choice returns through onSaveSelected to restoreSave.
 */
package com.renmenex.myshopi.settings.backup;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.databinding.FragmentBackupRestoreBinding;
import com.renmenex.myshopi.settings.common.BasePreferenceFragment;
import com.renmenex.myshopi.utils.App;

import java.util.ArrayList;
import android.support.v4.content.ContextCompat;

public class BackupFragment extends BasePreferenceFragment implements View.OnClickListener, BackupContract.BackupView, SaveSelectionListener {

    private FragmentBackupRestoreBinding binding;

    /**
     * Both storage permissions are always requested together, whichever action led to the request.
     */
    private static final String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    BackupContract.BackupPresenter presenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a new component with this fragment as the module's view and injects the
        // presenter. This runs in onCreate so presenter is set before onStart or any click uses
        // it.
        DaggerBackupComponent.builder()
                .appComponent(App.getInstance().getAppComponent())
                .module(new BackupModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept because onClick compares the clicked view with its rows and every
        // Snackbar is anchored on its root, so those callbacks depend on this having run.
        binding = FragmentBackupRestoreBinding.inflate(inflater, container, false);

        binding.restoreLayout.setOnClickListener(this);
        binding.saveLayout.setOnClickListener(this);

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onSessionStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onSessionEnd();
    }

    @Override
    public int getTitle() {
        return R.string.saveRestore;
    }

    @Override
    public void onResult(BackupContract.BackupPresenter presenter) {
    }

    @Override
    public void onClick(View view) {
        // Restore needs only read access and save needs only write access, but when either one is
        // missing a request for both is made.
        if(view == binding.restoreLayout) {
            if(hasReadPermission()) {
                presenter.listSaves();
            }
            else {
                requestStoragePermissions();
            }
        }
        if(view == binding.saveLayout) {
            if(hasWritePermission()) {
                presenter.createBackup();
            }
            else {
                requestStoragePermissions();
            }
        }
    }

    @Override
    public void onBackupDone() {
        // Each presenter outcome callback below shows one long Snackbar on this screen's root;
        // only the message string differs.
        Snackbar.make(binding.getRoot(),
                        getString(R.string.backupDoneOnSDCard),
                        Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void onBackupFailed() {
        Snackbar.make(binding.getRoot(),
                        getString(R.string.backupFailed),
                        Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void onRestoreFailed() {
        Snackbar.make(binding.getRoot(),
                        getString(R.string.restoreFailed),
                        Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void onNeedSdCard() {

        Snackbar.make(binding.getRoot(),
                        getString(R.string.needSdCard),
                        Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void onNoSaveFound() {
        Snackbar.make(binding.getRoot(),
                        getString(R.string.no_save_found),
                        Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void showSaves(ArrayList<String> saves) {
        // Making this fragment the target, with request code 1, lets the dialog hand the chosen
        // file back through getTargetFragment to onSaveSelected.
        FragmentManager fragmentManager = getFragmentManager();
        RestoreSaveDialogFragment dialogFragment = RestoreSaveDialogFragment.newInstance(saves);
        dialogFragment.setTargetFragment(this, 1);
        dialogFragment.show(fragmentManager, "FRAGMENT_TAG");
    }

    @Override
    public void onSaveSelected(String fileName) {
        // Called when the dialog's OK is pressed. fileName is null if no row was picked, and
        // restoreSave then does nothing.
        presenter.restoreSave(fileName);
    }

    private boolean hasWritePermission() {
        return ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasReadPermission() {
        return ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both branches end in the same request for both permissions with request code 5: directly, or
     * after the user taps OK in the rationale dialog.
     */
    private void requestStoragePermissions() {

        /* If the user already denied the permissions,
        we need to explain them why we need it */
        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.storagePermissionRationaleTitle)
                    .setMessage(R.string.storagePermissionRationaleDescription)
                    .setPositiveButton(R.string.ok, PermissionRetryListener.create(this))
                    .setNegativeButton(R.string.cancel, PermissionCancelListener.create(this))
                    .create()
                    .show();
        }
        else {
            requestPermissions(permissions, 5);
        }
    }

    /**
     * Reached from the rationale dialog's OK button through PermissionRetryListener.
     */
    final void onRetryPermission(DialogInterface dialog, int i) {
        requestPermissions(permissions, 5);
    }

    /**
     * Reached from the rationale dialog's Cancel button; it finishes the whole host activity, not
     * just this fragment.
     */
    final void onCancelPermission(DialogInterface dialog, int i) {
        getActivity().finish();
    }


}
