/*
 * Dialog that shows save names as a single-choice radio list and returns the pick to the fragment
 * that opened it. Row clicks go from SaveRadioModel through SaveListController to onSaveSelected
 * here, which only records the name. Nothing is sent until OK, when confirmSelection passes the
 * name to the target fragment; Cancel only dismisses.
 */
package com.renmenex.myshopi.settings.backup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.databinding.PickSaveBinding;

import java.util.ArrayList;

public class RestoreSaveDialogFragment extends DialogFragment
        implements SaveSelectionListener {

    /**
     * Null until a row is clicked; if OK is pressed first, that null is passed on.
     */
    private String selectedSave;
    private SaveListController adapter;
    private PickSaveBinding binding;

    public static RestoreSaveDialogFragment newInstance(ArrayList<String> saves) {

        Bundle args = new Bundle(1);
        // The saves travel in the arguments bundle so that onCreateDialog can read them again when
        // the dialog is recreated.
        args.putStringArrayList("ARG_SAVES", saves);

        RestoreSaveDialogFragment fragment = new RestoreSaveDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Context context = getContext();
        ArrayList<String> saves = getArguments().getStringArrayList("ARG_SAVES");

        binding = PickSaveBinding.inflate(LayoutInflater.from(context));
        adapter = new SaveListController(this);

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setSaves(saves);

        return new AlertDialog.Builder(context)
                .setTitle(getString(R.string.restore_a_save))
                .setView(binding.getRoot())
                .setPositiveButton(getString(R.string.ok), PositiveClickListener.create(this))
                .setNegativeButton(getString(R.string.cancel),NegativeClickListener.getInstance())
                .create();
    }

    final void onPositiveClick(DialogInterface dialog, int i) {
        confirmSelection();
    }

    static void onNegativeClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }

    @Override
    public void onSaveSelected(String save) {
        selectedSave = save;
    }

    private void confirmSelection() {
        // The target must implement SaveSelectionListener, or this cast throws ClassCastException.
        // With no target, the user sees only an error Snackbar on the activity's content view.
        SaveSelectionListener listener = (SaveSelectionListener) getTargetFragment();

        if (listener != null) {
            listener.onSaveSelected(selectedSave);
        } else {
            Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.anErrorHappened), Snackbar.LENGTH_LONG).show();
        }

        // Dismissed in both branches, so a failed hand-off does not leave the dialog open.
        this.dismiss();
    }

}
