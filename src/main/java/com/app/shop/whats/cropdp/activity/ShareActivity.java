/*
 * Shows the cropped image from MainActivity as a screen-wide square and wires the back, home,
 * WhatsApp and install buttons to listener objects that receive this activity. onCreate first
 * starts a Google native ad load, handled by NativeAdPlaceholderBinder. When MyApplication.adLimit
 * is nonzero, it also fills a custom ad panel from MyApplication's static ad lists. The panel uses
 * the configured adIndex when custom ads are on, or a random index when backup ads are on. Views,
 * the bitmap, the ad link and the progress dialog are kept in public fields so those listeners can
 * reach them through the activity.
 */
package com.app.shop.whats.cropdp.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.shop.whats.cropdp.R;
import com.app.shop.whats.cropdp.until.MyApplication;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.zzatq;
import com.google.android.gms.internal.ads.zzbbf;

import app.ads.ErrorLoggingAdListener;
import app.ads.InterstitialAdManager;
import app.ads.NativeAdPlaceholderBinder;

import listeners.AdIconFallbackListener;
import listeners.AdIconLoadListener;
import listeners.BackButtonListener;
import listeners.HomeButtonListener;
import listeners.InstallButtonListener;
import listeners.WhatsappShareListener;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class ShareActivity extends AppCompatActivity {
    public ImageView backButton, homeButton, whatsappButton, setImageView, adIconView;
    public TextView headerText, adAppNameView, adDetailsText;
    public ConstraintLayout saveLayout, customAdLayout;
    public Dialog progressDialog;
    public Bitmap bitmap;
    /**
     * Copied from MyApplication.adLimit when the activity object is created, so a later change to
     * adLimit does not affect this instance.
     */
    public final int adCount = MyApplication.adLimit;

    public int randomAdIndex;
    public int screenWidth;
    public String adClickUrl;
    public RelativeLayout.LayoutParams layoutParams;
    public CardView installCard;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        getSupportActionBar().hide();
        //Screen parameter
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        // A square whose side is the screen width in pixels; on a 1080-pixel-wide screen the image
        // view becomes 1080 by 1080.
        layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);


        AdLoader.Builder builder = new AdLoader.Builder(this, InterstitialAdManager.nativeKey);

        NativeAdPlaceholderBinder nativeAdListener = new NativeAdPlaceholderBinder(this);
        try {
            // Attaches the native ad listener to the builder; if this remote call fails, the error
            // is only logged and the ad still loads without that listener.
            builder.b.o3(new zzatq(nativeAdListener));
        } catch (RemoteException e) {
            zzbbf.g("Failed to add google native ad listener", e);
        }

        builder.withAdListener(new ErrorLoggingAdListener());

        AdLoader adLoader = builder.build();

        // A request built from a fresh builder, so it carries no extra targeting.
        AdRequest request = new AdRequest(new AdRequest.Builder());
        adLoader.loadAd(request);

        if (MyApplication.adLimit != 0) {
            Random random = new Random();
            // This gives 0..adCount - 1, a valid index into the ad lists, which hold adCount
            // entries. The != 0 check above keeps nextInt's bound from being zero.
            randomAdIndex = random.nextInt(adCount);

            customAdLayout = findViewById(R.id.cl_customAd);
            adIconView = findViewById(R.id.ad_app_icon);
            adAppNameView = findViewById(R.id.tv_appname);
            adDetailsText = findViewById(R.id.tv_details);
            installCard = findViewById(R.id.cv_install);
            adAppNameView.setSelected(true);
            adDetailsText.setSelected(true);
            // The custom branch reads every list at MyApplication.adIndex, and the backup branch
            // reads them at randomAdIndex. The same index is used for title, icon, description and
            // link, so the four lists must stay aligned entry for entry.
            if (MyApplication.customAdEnabled.equals("true")) {
                customAdLayout.setVisibility(View.VISIBLE);
                adAppNameView.setText(MyApplication.adTitles.get(MyApplication.adIndex));
                Glide.with(this).asBitmap().load(MyApplication.adIconUrls.get(MyApplication.adIndex)).into(new AdIconLoadListener(this));
                adDetailsText.setText(MyApplication.adDescriptions.get(MyApplication.adIndex));
                // Stored in a field rather than used here, so that code holding this activity can
                // read the click target.
                adClickUrl = MyApplication.adLinks.get(MyApplication.adIndex);
            } else if (MyApplication.backupAdEnabled.equals("true")) {
                customAdLayout.setVisibility(View.VISIBLE);
                adAppNameView.setText(MyApplication.adTitles.get(randomAdIndex));
                Glide.with(this).asBitmap().load(MyApplication.adIconUrls.get(randomAdIndex)).into(new AdIconFallbackListener(this));
                adDetailsText.setText(MyApplication.adDescriptions.get(randomAdIndex));
                adClickUrl = MyApplication.adLinks.get(randomAdIndex);
            } else {
                customAdLayout.setVisibility(View.GONE);
            }
            // The install card gets its listener whenever adLimit is nonzero, even when the ad
            // panel has just been hidden.
            installCard.setOnClickListener(new InstallButtonListener(this));
        }

        // Read from a static field on MainActivity, so that field must be set before this activity
        // starts; a null value leaves the image view empty.
        bitmap = MainActivity.croppedBitmap;
        headerText = findViewById(R.id.tv_header);
        backButton = findViewById(R.id.iv_backarrow);
        homeButton = findViewById(R.id.iv_home);
        saveLayout = findViewById(R.id.cl_save);
        whatsappButton = findViewById(R.id.iv_whatsapp);
        setImageView = findViewById(R.id.iv_setimage);

        setImageView.setImageBitmap(bitmap);
        setImageView.setLayoutParams(layoutParams);
        saveLayout.setVisibility(View.GONE);
        homeButton.setVisibility(View.VISIBLE);

        headerText.setText("Share");

        backButton.setOnClickListener(new BackButtonListener(this));

        homeButton.setOnClickListener(new HomeButtonListener(this));

        whatsappButton.setOnClickListener(new WhatsappShareListener(this));

        // The dialog is built but not shown here. It cannot be dismissed by the user, and its
        // transparent window background lets only the progress bar layout show.
        progressDialog = new Dialog(this);
        progressDialog.setContentView(R.layout.progressbar);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
