/*
 * Serves as the start screen. It asks for camera and storage permissions, wraps the inflated
 * layout in a sliding side menu, may show a non-cancelable update dialog, binds click handlers and
 * loads a native ad into a placeholder. A picture from the gallery (request code 3) or the camera
 * (request code 4) is decoded into the static selectedBitmap, and MainActivity is then started to
 * read it from there. Every clickable view, including the two cards inside the update dialog,
 * routes through the single onClick switch, so onCreate must register them before any click can
 * arrive.
 */
package com.app.shop.whats.cropdp.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.shop.whats.cropdp.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBarDrawerToggle;

import ads.AdDelegate;
import app.ads.InterstitialAdManager;
import app.ads.LayoutClearingAdListener;
import app.ads.NativeAdBinder;
import app.ads.PreferenceStore;

import slidingnav.SlidingMenuBuilder;
import slidingnav.SlidingRootLayout;
import navcallback.DrawerOpenListener;
import navcallback.DrawerStateListener;
import transform.ElevationTransformation;
import transform.RootTransformation;
import transform.ScaleTransformation;
import transform.TransformationList;
import navutil.DrawerAdapter;
import navutil.DrawerToggleListener;
import navutil.MenuHostView;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    public ConstraintLayout galleryLayout, cameraLayout;
    /**
     * Handoff to MainActivity, which reads this in its onCreate. It must be assigned before
     * MainActivity is started, and each new pick or capture overwrites the previous bitmap.
     */
    public static Bitmap selectedBitmap;
    public LinearLayout shareLayout, rateLayout, moreLayout, contactLayout, privacyLayout, howToUseLayout;
    public TextView versionText;
    /**
     * Created once in onCreate. The update and later cards dismiss it from onClick, so those
     * handlers rely on onCreate having run first.
     */
    public Dialog updateDialog;
    public CardView updateCard, laterCard;
    public AdDelegate delegate = new AdDelegate();
    /**
     * Placeholder that receives the native ad. It is emptied when setting up the ad loader throws.
     */
    public LinearLayout adContainer;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles results for the two image sources launched from onClick. resultCode is not
     * inspected, so request 3 proceeds whenever data is non-null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 3) {
            if (data != null) {

                // The gallery returns a content Uri, and getBitmap decodes the full image
                // synchronously through the content resolver on the main thread.
                Uri imageUri = data.getData();
                try {
                    selectedBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                    // Started only after selectedBitmap is set, because MainActivity shows it
                    // straight away in onCreate. If decoding throws IOException, the trace is
                    // printed and no screen opens.
                    startActivity(new Intent(HomeActivity.this, MainActivity.class));
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                // A gallery result with null data, for example after backing out of the picker,
                // falls through to default handling.
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 4) {

            try {
                // The camera intent carries no output Uri, so the result holds a small bitmap
                // under the "data" extra. If data or its extras are null, the exception is caught
                // below and nothing opens.
                selectedBitmap = (Bitmap) data.getExtras().get("data");

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                selectedBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);

                // MainActivity opens only inside the dismiss callback, so navigation waits until
                // the interstitial manager reports the ad closed.
                InterstitialAdManager.getInstance().showAd(HomeActivity.this, new InterstitialAdManager.AdDismissListener() {
                    @Override
                    public void onDismiss() {
                        startActivity(new Intent(HomeActivity.this, MainActivity.class));
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onClick(View view) {
        // Single dispatcher for every view registered in onCreate, including the dialog cards. Ids
        // that are not listed fall through with no action.
        switch (view.getId()) {
            case R.id.tv_version:

                // Uses the same version literal as the label text and the update comparison in
                // onCreate, so all three must change together.
                Toast.makeText(this, "1.1.2", Toast.LENGTH_SHORT).show();
                break;

            case R.id.cl_gallery:
                // Request code 3 ties this picker to the gallery branch of onActivityResult.
                Intent pickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickIntent, 3);
                break;

            case R.id.cl_camera:
                // Request code 4 matches the camera branch. With no EXTRA_OUTPUT set, only a
                // thumbnail comes back in the result.
                Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                startActivityForResult(captureIntent, 4);
                break;

            case R.id.ll_more:
                try {
                    // Links open through ACTION_VIEW. If no app can handle the link,
                    // ActivityNotFoundException is caught and only printed.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer&hl=en")));
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                break;

            case R.id.ll_contactus:
                String subject = "subject";
                String body = "content";
                Intent email = new Intent(Intent.ACTION_SEND);
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                email.putExtra(Intent.EXTRA_SUBJECT, subject);
                email.setType("text/plain");
                email.putExtra(Intent.EXTRA_TEXT, body);
                // Lists every activity that accepts this text/plain ACTION_SEND, so that one mail
                // client can be pinned explicitly below.
                PackageManager pm = getPackageManager();
                List<ResolveInfo> matches = pm.queryIntentActivities(email, 0);
                ResolveInfo best = null;
                // prefer a Gmail client when one is installed
                for (ResolveInfo info : matches)
                    if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                        best = info;
                // The loop keeps overwriting best, so the last matching entry wins when several
                // match. With no match, the intent stays implicit and the system resolves it as
                // usual.
                if (best != null)
                    email.setClassName(best.activityInfo.packageName, best.activityInfo.name);
                startActivity(email);
                break;

            case R.id.ll_privacy:
                try {
                    // Opens the policy page in whichever app handles the URL. Failures are only
                    // printed.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://privacy.example/privacy-policy.html?m=1")));
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;

            case R.id.ll_share:
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    // The link is built from the running package name, so it follows the
                    // application id without edits.
                    intent.putExtra("android.intent.extra.TEXT", "Hey check out my app and share your friends : https://play.google.com/store/apps/details?id=" + getPackageName());
                    intent.setType("text/plain");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.ll_rate:
                try {
                    // Unlike most link handlers here, a failed launch also shows a toast asking
                    // the user to retry.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Please Try Again", Toast.LENGTH_SHORT).show();
                    break;
                }
                break;

            case R.id.cv_update:
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    // Dismissed only after the store page launches. If the launch throws, the
                    // dialog stays up, and the later card remains the way out.
                    updateDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Please Try Again", Toast.LENGTH_SHORT).show();
                    break;
                }

                break;

            case R.id.cv_later_again:

                // Since setCancelable(false) blocks back presses and outside taps, this card is
                // the only exit apart from a successful update launch.
                updateDialog.dismiss();
                break;

            case R.id.ll_howtouse:
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.youtube.com/watch?v=VIDEO_ID")));
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: setContentView must run before the menu code below, which takes the
        // single child of android.R.id.content and reparents it. The findViewById calls further
        // down still work after the move because the views stay in the window.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        //for permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permissions only exist from API 23. Below that, manifest permissions are
            // granted at install time.
            int writeStoragePermission = 0, cameraPermission, readStoragePermission = 0;
            cameraPermission = ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.CAMERA);
            writeStoragePermission = ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            readStoragePermission = ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);

            List<String> list = new ArrayList<>();

            if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.CAMERA);
            }
            if (readStoragePermission != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            // Only the missing permissions are requested, all in one batch under request code 7.
            if (!list.isEmpty()) {
                String[] newPermission = new String[list.size()];
                list.toArray(newPermission);
                ActivityCompat.requestPermissions(this, newPermission, 7);
            }
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        //For Drawer
        SlidingMenuBuilder builder = new SlidingMenuBuilder(this);
        // The drag limit is 140dp in pixels for this display, for example 420px at density 3.0.
        builder.maxDragDistance = builder.dpToPx(140);
        // This list is applied to the content as the menu opens. Because it ends up non-empty, the
        // 0.65 and 8dp defaults further down are not used.
        builder.transformations.add(new ScaleTransformation(0.7f, 0));
        int elevation = builder.dpToPx(10);
        builder.transformations.add(new ElevationTransformation(elevation));
        int translation = builder.dpToPx(4);
        builder.transformations.add(new ScaleTransformation(translation, 1));
        builder.toolbar = toolbar;
        // With menuOpened false, the check near the end of the menu setup never opens the menu at
        // start.
        builder.menuOpened = false;
        builder.savedState = savedInstanceState;
        builder.menuLayoutRes = R.layout.menu_left_drawer;

        // wrap the current content view into the sliding root layout
        if (builder.contentView == null) {
            builder.contentView = builder.activity.findViewById(android.R.id.content);
        }
        // Wrapping needs exactly one root child under the content frame. Any other count aborts
        // with the message from resources.
        if (builder.contentView.getChildCount() != 1) {
            throw new IllegalStateException(builder.activity.getString(R.string.srn_ex_bad_content_view));
        }
        ViewGroup contentView = builder.contentView;
        View oldRoot = contentView.getChildAt(0);
        // The old root is detached first because a view cannot have two parents, and it is
        // re-added under rootLayout below.
        contentView.removeAllViews();
        SlidingRootLayout rootLayout = new SlidingRootLayout(builder.activity);
        rootLayout.setId(R.id.srn_root_layout);
        // An empty list would fall back to a 0.65 scale plus 8dp elevation.
        rootLayout.setRootTransformation(builder.transformations.isEmpty()
                ? new TransformationList(Arrays.asList(new RootTransformation[]{new ScaleTransformation(0.65f, 0), new ElevationTransformation(builder.dpToPx(8))}))
                : new TransformationList(builder.transformations));
        rootLayout.setMaxDragDistance(builder.maxDragDistance);
        rootLayout.setGravity(builder.gravity);
        rootLayout.setRootView(oldRoot);
        rootLayout.setContentClickableWhenMenuOpened(builder.contentClickableWhenMenuOpened);
        for (DrawerOpenListener openListener : builder.dragListeners) {
            rootLayout.dragListeners.add(openListener);
        }
        for (DrawerStateListener stateListener : builder.dragStateListeners) {
            rootLayout.dragStateListeners.add(stateListener);
        }
        // menuView starts null, so the drawer layout is inflated with rootLayout as parent for its
        // layout params but not attached. A zero resource id would throw instead.
        if (builder.menuView == null) {
            if (builder.menuLayoutRes == 0) {
                throw new IllegalStateException(builder.activity.getString(R.string.srn_ex_no_menu_view));
            }
            builder.menuView = LayoutInflater.from(builder.activity).inflate(builder.menuLayoutRes, rootLayout, false);
        }
        View menuView = builder.menuView;
        if (builder.toolbar != null) {
            // ActionBarDrawerToggle takes a DrawerLayout here, so drawerAdapter must be one.
            // setAdaptee links it to rootLayout, letting the toolbar icon drive the sliding menu.
            DrawerAdapter drawerAdapter = new DrawerAdapter(builder.activity);
            drawerAdapter.setAdaptee(rootLayout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(builder.activity, drawerAdapter, builder.toolbar,
                    R.string.srn_drawer_open, R.string.srn_drawer_close);

            // sync the toggle indicator with the drawer state
            toggle.syncState();

            // One listener goes on both the drag list and the state list, so it is called both for
            // movement and for state changes.
            DrawerToggleListener toggleListener = new DrawerToggleListener(toggle, menuView);
            rootLayout.dragListeners.add(toggleListener);
            rootLayout.dragStateListeners.add(toggleListener);
        }
        MenuHostView menuHostView = new MenuHostView(builder.activity);
        menuHostView.setMenuHost(rootLayout);
        // A ViewGroup draws children in the order they are added by default: the menu goes first
        // at the bottom, then the host view, then the old content on top.
        rootLayout.addView(menuView);
        rootLayout.addView(menuHostView);
        rootLayout.addView(oldRoot);
        contentView.addView(rootLayout);
        // Would open the menu only on a fresh start. Because menuOpened is false above, this
        // branch is not taken.
        if (builder.savedState == null && builder.menuOpened) {
            rootLayout.changeMenuVisibility(false, 1.0f);
        }
        rootLayout.setMenuLocked(false);

        //for dialog update app

        updateDialog = new Dialog(HomeActivity.this);
        updateDialog.setContentView(R.layout.update_dilog);
        updateDialog.setCancelable(false);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        updateCard = updateDialog.findViewById(R.id.cv_update);
        laterCard = updateDialog.findViewById(R.id.cv_later_again);

        updateCard.setOnClickListener(this);
        laterCard.setOnClickListener(this);


        // The dialog shows when an "appvirsion" is stored and differs from this literal.
        // The literal must match the toast and the label text.
        if (PreferenceStore.getPreference("appvirsion", null) != null && !PreferenceStore.getPreference("appvirsion", "").equals("1.1.2")) {
            // The first lookup uses a null default to detect a missing key, and the second uses an
            // empty default so equals never runs on null. For example, a stored 1.1.3 shows the
            // dialog, while nothing stored or 1.1.2 does not.
            Log.e("ContentValues", "checkUpdate: UPDATE" );
            updateDialog.show();

        }

        galleryLayout = findViewById(R.id.cl_gallery);
        cameraLayout = findViewById(R.id.cl_camera);

        galleryLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);

        adContainer = findViewById(R.id.fl_adplaceholder);
        howToUseLayout = findViewById(R.id.ll_howtouse);
        shareLayout = findViewById(R.id.ll_share);
        rateLayout = findViewById(R.id.ll_rate);
        moreLayout = findViewById(R.id.ll_more);
        contactLayout = findViewById(R.id.ll_contactus);
        privacyLayout = findViewById(R.id.ll_privacy);
        versionText = findViewById(R.id.tv_version);
        // Joins the resource prefix with the same literal used by the toast and the update check.
        versionText.setText(getString(R.string.appver)+" 1.1.2");

        howToUseLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        versionText.setOnClickListener(this);

        // The native ad unit id comes from preferences and is passed on even when empty.
        String nativeAdId = PreferenceStore.getPreference("native", "");
        try {
            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(HomeActivity.this, nativeAdId);
            // The binder is handed the custom ad layout and the container to render the loaded ad
            // into.
            NativeAdBinder nativeAdBinder = new NativeAdBinder(HomeActivity.this, R.layout.ads_custom_layout, adContainer, null);
            adLoaderBuilder.forUnifiedNativeAd(nativeAdBinder);

            // Video inside native ads starts muted.
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();

            adLoaderBuilder.withNativeAdOptions(adOptions);

            // The listener gets the same container. The catch below only sees exceptions thrown
            // while building or starting the request, not load failures reported later through the
            // listener.
            AdLoader adLoader = adLoaderBuilder.withAdListener(new LayoutClearingAdListener(adContainer)).build();

            adLoader.loadAd(new AdRequest.Builder()
                    .build());

        } catch (Exception e) {
            e.printStackTrace();
            adContainer.removeAllViews();
        }

    }
}
