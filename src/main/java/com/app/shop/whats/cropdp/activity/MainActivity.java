/*
 * Shows HomeActivity.selectedBitmap in a crop view with rotate buttons. On save it stores the crop
 * in the static croppedBitmap and opens ShareActivity once an interstitial is dismissed. An
 * adaptive banner sized to the screen width in dp is added to ad_view_container.
 */
package com.app.shop.whats.cropdp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.shop.whats.cropdp.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.theartofdev.edmodo.cropper.CropImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.InterstitialAdManager;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView backButton, rotateLeftButton, rotateRightButton;
    public ConstraintLayout saveLayout;
    /**
     * Handoff to ShareActivity. It is set just before the interstitial is shown, so it is ready
     * when that screen starts.
     */
    public static Bitmap croppedBitmap;
    public CropImageView cropImageView;
    /**
     * Advances on every rotate press in either direction, cycling 1, 2, 3. At 3 it resets to 0 and
     * is then incremented to 1.
     */
    public int rotation = 1;
    public Dialog progressDialog;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.iv_backarrow:
                onBackPressed();
                break;

            case R.id.iv_rotateleft:
                // The crop view rotates by degrees, with negative values turning counterclockwise.
                cropImageView.rotateImage(-90);
                if (rotation == 3) {

                    rotation = 0;
                }
                rotation++;
                break;

            case R.id.iv_rotateright:
                cropImageView.rotateImage(90);
                if (rotation == 3) {
                    rotation = 0;
                }
                rotation++;
                break;


            case R.id.cl_save:
                // The progress dialog is non-cancelable and stays up until the interstitial's
                // dismiss callback closes it.
                progressDialog.show();

                // The crop view returns the region inside its crop window, taken from the image as
                // currently rotated.
                croppedBitmap = cropImageView.getCroppedImage();

                InterstitialAdManager.getInstance().showAd(MainActivity.this, new InterstitialAdManager.AdDismissListener() {
                    @Override
                    public void onDismiss() {
                        progressDialog.dismiss();
                        startActivity(new Intent(MainActivity.this, ShareActivity.class));
                    }
                });
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        FrameLayout adContainer = findViewById(R.id.ad_view_container);
        // Step 1 - Create an AdView and set the ad unit ID on it.
        AdView adView = new AdView(this);

        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The adaptive size call takes its width in dp, so pixels are divided by density. For
        // example, 1080px at density 2.75 gives 392 after truncation.
        int adWidth = (int) (widthPixels / density);

        // Step 3 - Get adaptive ad size and set it on the ad view.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
        adView.setAdUnitId(InterstitialAdManager.bannerKey);
        AdRequest adRequest = new AdRequest.Builder().build();
        try {
            adView.loadAd(adRequest);
            // loadAd and addView share one try block, so a throw from loadAd leaves the container
            // empty.
            adContainer.addView(adView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }

        cropImageView = findViewById(R.id.cropImageView);

        rotateLeftButton = findViewById(R.id.iv_rotateleft);
        rotateRightButton = findViewById(R.id.iv_rotateright);
        backButton = findViewById(R.id.iv_backarrow);
        saveLayout = findViewById(R.id.cl_save);

        ImageView home = findViewById(R.id.iv_home);
        home.setVisibility(View.GONE);
        saveLayout.setVisibility(View.VISIBLE);

        // Reads the bitmap HomeActivity stored before starting this activity, so it must already
        // be set.
        cropImageView.setImageBitmap(HomeActivity.selectedBitmap);

        backButton.setOnClickListener(this);
        rotateLeftButton.setOnClickListener(this);
        rotateRightButton.setOnClickListener(this);
        saveLayout.setOnClickListener(this);

        // Built here so the save handler can show it. The transparent window background leaves
        // only the progress layout visible.
        progressDialog = new Dialog(MainActivity.this);
        progressDialog.setContentView(R.layout.progressbar);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


    }
}
