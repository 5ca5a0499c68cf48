/*
 * Shows a paged photo tutorial and then opens the camera. The View2 object given through onResult
 * owns the page number and, on each button press, decides whether to move to page 2 or launch
 * capture. The capture writes into an image Uri that is kept in saved state; on a successful
 * result, that Uri is passed on to PhotoFuzzy before the host activity finishes. When the
 * takePhotoDirectly argument is set, the tutorial UI is not set up and capture starts at once.
 */
package com.renmenex.myshopi.cashbacks.phototuto;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.cashbacks.activities.PhotoFuzzy;
import com.renmenex.myshopi.databinding.PhotoTutoBinding;
import com.renmenex.myshopi.helpers.FileUtils;

import java.util.List;

public class PhotoTutoFragment extends Fragment implements PhotoTutoContract.Presenter {
    /**
     * Keeps the flag in the arguments Bundle, so it is still there when the system recreates the
     * fragment.
     */
    public static PhotoTutoFragment newInstance(boolean takePhotoDirectly) {
        PhotoTutoFragment fragment = new PhotoTutoFragment();

        Bundle args = new Bundle(1);
        args.putBoolean("ARG_TAKE_PHOTO_DIRECTLY", takePhotoDirectly);
        fragment.setArguments(args);

        return fragment;
    }

    private PhotoTutoBinding binding;
    private PhotoTutoPagerAdapter adapter;
    private PhotoTutoContract.View2 presenter;
    /**
     * Target Uri for the camera output. It is set just before launch and restored from saved
     * state, so the result can still be handled after recreation.
     */
    private Uri imageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PhotoTutoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When taking the photo directly, the camera opens at once unless a capture is already
        // pending (imageUri restored after recreation), and the toolbar, listeners and pager are
        // never set up.
        boolean takePhotoDirectly = getArguments().getBoolean("ARG_TAKE_PHOTO_DIRECTLY", false);
        if(takePhotoDirectly) {
            if (imageUri == null) {
                nextPage();
            }
        } else {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.setSupportActionBar(binding.toolbar.toolbar);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
            activity.getSupportActionBar().setHomeButtonEnabled(true);

            binding.nextStepButton.setOnClickListener(PhotoTutoTakePhotoClickListener.create(this));
            binding.showNoMoreCheckBox.setOnCheckedChangeListener(PhotoTutoSkipChangeListener.create(this));

            adapter = new PhotoTutoPagerAdapter(getContext());
            binding.stepsPager.setAdapter(adapter);
            // Needs onResult to have supplied presenter already; the page read from it lets a
            // restored page show without animation.
            showPage(presenter.getPage(), false);
        }
    }

    void onTakePhotoClicked(View view) {
        presenter.onNextClicked();
    }

    void onSkipChanged(CompoundButton radioButton, boolean skip) {
        // The value is inverted: checking the box passes false, and unchecking it passes true.
        presenter.setSkipTutorial(!skip);
    }

    @Override
    public void showPage(int page, boolean smoothScroll) {
        // Pages are numbered from 1 while pager items start at 0, so page 2 selects item 1 and
        // takes its titles from the adapter.
        int idx = page - 1;
        binding.stepsPager.setCurrentItem(idx, smoothScroll);
        binding.toolbar.toolbar.setTitle(adapter.getPageTitle(idx));
        binding.nextStepButton.setText(adapter.getStepTitle(idx));
    }

    @Override
    public void nextPage() {
        FragmentActivity activity = getActivity();

        // A new Uri is made on every call, replacing any earlier one.
        imageUri = FileUtils.createImageUri(activity);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.Images.Media.SIZE, 30)
                .putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Each app that can handle the capture intent is granted read and write access to the Uri,
        // so that it can write the photo there.
        List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            activity.grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        //Launching camera intent
        if (resInfoList.size() > 0) {
            // Nothing is launched when no activity resolves, but imageUri stays set. 1515 is the
            // request code that onActivityResult checks.
            startActivityForResult(intent, 1515);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A missing Uri shows an error toast for any request code, before the request code is
        // checked.
        if(imageUri == null) {
            Toast.makeText(getContext(), getString(R.string.anErrorHappened), Toast.LENGTH_LONG).show();
        } else if(requestCode == 1515) {
            if (resultCode == Activity.RESULT_OK) {
                //Launch PhotoFuzzy with photo
                Intent intent = new Intent(getContext(), PhotoFuzzy.class).
                        putExtra("extraImageUri", imageUri.toString());
                startActivity(intent);
            }
            // The host activity finishes whether the capture succeeded or was cancelled.
            getActivity().finish();
        }
    }

    @Override
    public void onResult(PhotoTutoContract.View2 view) {
        // Receives the PhotoTutoPresenterImpl; every click and page lookup in this fragment goes
        // through it.
        this.presenter = view;
    }
}
