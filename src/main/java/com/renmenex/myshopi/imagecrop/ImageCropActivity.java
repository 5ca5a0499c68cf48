/*
 * Lets the user crop an image named by an ImageCropIntent to a fixed aspect ratio, optionally
 * turned in 90-degree steps, and returns the saved file's Uri in an ImageCropResultIntent. Glide
 * loads the bitmap asynchronously, and only when it arrives are the rotate and save buttons wired
 * and shown, so saving cannot run before an image is present. Cancel is wired at once. The Glide
 * request is cleared in onDestroy.
 */
package com.renmenex.myshopi.imagecrop;

import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.databinding.ActivityImageCropBinding;
import com.renmenex.myshopi.helpers.BitmapUtils;
import com.renmenex.myshopi.helpers.DeviceHelper;
import com.renmenex.myshopi.helpers.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.edmodo.cropper.CropImageView;

public class ImageCropActivity extends AppCompatActivity {

    ActivityImageCropBinding binding;
    private Target loadTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageCropIntent intent = new ImageCropIntent(getIntent());

        if (!DeviceHelper.isTablet(getResources())) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_crop);

        binding.cropImageView.setFixedAspectRatio(true);
        binding.cropImageView.setGuidelines(1);

        final View.OnClickListener saveClickListener = SaveClickListener.create(this);

        loadTarget = Glide.with(this)
                .load(intent.getImageUri())
                .asBitmap()
                .into(new ViewTarget<CropImageView, Bitmap>(binding.cropImageView) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        view.setImageBitmap(resource);

                        // Rotation is kept only on the view; saveCroppedImage reads it back to
                        // turn the cropped bitmap.
                        binding.rotateLeftButton.setOnClickListener(v -> view.setRotation(view.getRotation() - 90.0F));
                        binding.rotateRightButton.setOnClickListener(v -> view.setRotation(view.getRotation() + 90.0F));
                        binding.saveButton.setOnClickListener(saveClickListener);

                        binding.progressBar.setVisibility(View.GONE);
                        binding.optionsBar.setVisibility(View.VISIBLE);
                        binding.saveButton.setVisibility(View.VISIBLE);
                    }
                });

        binding.cancelButton.setOnClickListener(CancelClickListener.create(this));
    }

    void saveCroppedImage(View view) {

        Bitmap bitmap = binding.cropImageView.getCroppedImage();

        // The crop comes out unrotated, so the view's angle is applied afterwards: two right taps
        // give 180, one left tap gives -90.
        if (binding.cropImageView.getRotation() != 0) {
            bitmap = BitmapUtils.rotateBitmap(bitmap, binding.cropImageView.getRotation());
        }

        Uri saveImageUri = FileUtils.saveBitmap(bitmap,this);

        setResult(RESULT_OK, new ImageCropResultIntent(saveImageUri));
        finish();
    }

    /**
     * No result is set, so the caller receives the default canceled result.
     */
    void cancel(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the pending load so onResourceReady cannot touch the binding after the activity
        // is gone.
        Glide.clear(loadTarget);
    }
}
