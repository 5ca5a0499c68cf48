/*
 * Shows one tour page whose layout resource id comes from the fragment arguments, inflated through
 * data binding. Before inflating, the app component injects the DataHelper field, and then the
 * fragment and the helper are bound into the layout. Instances must come from newInstance, which
 * stores the layout id under the key onCreateView reads.
 */
package com.renmenex.myshopi.guidedtour;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.utils.App;

public class GuidedTourFragment extends Fragment {

    /**
     * Package-private so GuidedTourFragmentMembersInjector can assign it; it stays null until
     * onCreateView runs injection.
     */
    DataHelper helper;

    private ViewDataBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inject dependencies
        App.getInstance().getAppComponent().inject(this);

        // Create Binding
        binding = DataBindingUtil.inflate(inflater, getArguments().getInt("layout"), container, false);
        // Set by numeric id; an id with no matching variable in the inflated layout is ignored and
        // the call returns false.
        binding.setVariable(2, this);
        binding.setVariable(1, helper);
        return binding.getRoot();
    }

    public static GuidedTourFragment newInstance(int layout) {
        Bundle arguments = new Bundle();
        arguments.putInt("layout", layout);

        GuidedTourFragment guidedTourFragment = new GuidedTourFragment();
        guidedTourFragment.setArguments(arguments);

        return guidedTourFragment;
    }

    /**
     * Closes with the same animation as GuidedTourActivity. getActivity returns null once the
     * fragment is detached, so this must run only while it is attached.
     */
    public void onSkipClicked(View v) {
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.no_anim, R.anim.profil_help_translate_down);
    }
}
