/*
 * Shows the leaflet sort options in a bottom sheet. newInstance stores the active sort value in
 * the arguments, and setupDialog builds the list with a SortingOptionsAdapter that marks that
 * value and reports row clicks straight to the target fragment, cast to
 * SortingOptionsAdapter.Listener. onSortingSelected, when called, sends the value to the target
 * fragment's onActivityResult instead, so a target fragment must be set before either path runs.
 * onStart expands the sheet, and on tablets the sheet width is capped after the first layout.
 */
package com.renmenex.myshopi.leaflets.common.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.databinding.FragmentLeafletsSortingBinding;
import com.renmenex.myshopi.helpers.DeviceHelper;
import com.renmenex.myshopi.utils.decoration.DividerItemDecoration;

public class LeafletSortDialog extends BottomSheetDialogFragment implements SortingOptionsAdapter.Listener {

    // sorting values: 1 popularity, 0 distance, 2 date
    private static final SortingOption[] SORT_OPTIONS = new SortingOption[]{
            new SortingOption(R.drawable.ic_sort_popularity, R.string.leaflet_sort_by_popularity_title, R.string.leaflet_sort_by_popularity_description, 1),
            new SortingOption(R.drawable.ic_sort_location, R.string.leaflet_sort_by_distance_title, R.string.leaflet_sort_by_distance_description, 0),
            new SortingOption(R.drawable.ic_sort_date, R.string.leaflet_sort_by_date_title, R.string.leaflet_sort_by_date_description, 2)
    };

    private static final String ARG_SORTING_VALUE = "ARG_SORTING_VALUE";

    /**
     * Set in setupDialog and read in onStart, so onStart depends on setupDialog having run first.
     */
    private BottomSheetBehavior behavior;

    public static LeafletSortDialog newInstance(int currentSortingValue) {
        LeafletSortDialog dialog = new LeafletSortDialog();
        // Arguments, unlike constructor parameters, are kept when the framework recreates the
        // fragment.
        Bundle args = new Bundle(1);
        args.putInt(ARG_SORTING_VALUE, currentSortingValue);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void setupDialog(final Dialog dialog, final int style) {
        super.setupDialog(dialog, style);

        final LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FragmentLeafletsSortingBinding binding = FragmentLeafletsSortingBinding.inflate(layoutInflater);

        // getInt returns 0 when the key is missing, which would mark the distance option as
        // selected.
        int currentSortingValue = getArguments().getInt(ARG_SORTING_VALUE);

        binding.filtersList.setHasFixedSize(true);
        binding.filtersList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.filtersList.addItemDecoration(new DividerItemDecoration(getContext()));
        // Row clicks go to the target fragment, not to this dialog, and they do not dismiss the
        // sheet; only OK calls dismiss.
        binding.filtersList.setAdapter(new SortingOptionsAdapter(SORT_OPTIONS, currentSortingValue, (SortingOptionsAdapter.Listener) getTargetFragment()));

        binding.buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissOnClick(v);
            }
        });

        final View root = binding.getRoot();
        dialog.setContentView(root);

        // The content root's parent is the sheet container that the behaviour is attached to, so
        // this call must come after setContentView.
        behavior = BottomSheetBehavior.from(((View) root.getParent()));

        //on tablets, limit the bottom sheet width to the bottom_sheet_width dimension
        if (DeviceHelper.isTablet(getResources())) {
            root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // removeOnGlobalLayoutListener exists from API 16, and older releases use the
                    // deprecated removeGlobalOnLayoutListener; removing the listener first makes
                    // the resize run only once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        root.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    int newWidth = getContext().getResources().getDimensionPixelSize(R.dimen.bottom_sheet_width);
                    dialog.getWindow().setLayout(newWidth, WindowManager.LayoutParams.WRAP_CONTENT);
                }
            });
        }
    }

    private void dismissOnClick(View v) {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the sheet fully expanded rather than at its collapsed peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialog;
    }

    @Override
    public void onSortingSelected(int value) {
        // Wraps the value in a result intent and hands it to the target fragment as RESULT_OK
        // under the target request code.
        SortingOptionResultIntent intent = new SortingOptionResultIntent(value);
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
    }
}
