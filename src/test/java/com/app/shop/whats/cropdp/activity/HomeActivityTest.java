/*
 * Robolectric tests for the home screen: the permission request, sliding menu, version label,
 * update dialog, native ad binding, menu row intents, and the gallery and camera flows that lead
 * to cropping. Helpers start the activity, click a view and return the next started intent. One
 * helper returns the next for-result start and clears the queue, so later checks see only new
 * starts. reset clears the selected bitmap and the interstitial singleton before each test.
 */
package com.app.shop.whats.cropdp.activity;

import android.content.Intent;
import android.content.pm.*;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.*;
import android.widget.ImageButton;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import com.app.shop.whats.cropdp.R;
import com.google.android.gms.ads.nativead.NativeAdView;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity.*;
import org.robolectric.shadows.*;
import java.util.Arrays;
import app.ads.*;
import slidingnav.SlidingRootLayout;

import static android.Manifest.permission.*;
import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * A store-page prefix that the tests extend with the package name to build the expected intent
     * data.
     */
    static final String STORE = "http://play.google.com/store/apps/details?id=";

    @Before
    public void reset() {
        HomeActivity.selectedBitmap = null;
        InterstitialAdManager.instance = null;
    }

    HomeActivity start() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    Intent click(HomeActivity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    IntentForResult clickForResult(HomeActivity a, View v) {
        v.performClick();
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // Clearing keeps the for-result start from showing up in a later getNextStartedActivity,
        // which the gallery and camera tests rely on when they expect nothing.
        shadowOf(a).clearNextStartedActivities();
        return r;
    }

    void assertCropOpened(HomeActivity a) {
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // Permissions asked in one batch, content in the sliding root, version label, native ad bound.
    @Test
    public void homeScreen() {
        // A native unit id, so the home screen's native ad loads and is bound into the container.
        PreferenceStore.putPreference("native", "native-unit");
        HomeActivity a = start();
        var req = shadowOf(a).getLastRequestedPermission();
        // Request code 7 carries all three permissions in one request; they are sorted so the
        // comparison does not depend on the order asked.
        assertEquals(7, req.requestCode);
        assertEquals(Arrays.asList(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE),
                Arrays.stream(req.requestedPermissions).sorted().toList());
        View root = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(R.id.srn_root_layout, root.getId());
        // The sliding root has three children; the screen content is the third, which the menu
        // test reads at index 2.
        assertEquals(3, ((SlidingRootLayout) root).getChildCount());
        // The label is the appver string, a space, then the version name.
        assertEquals(a.getString(R.string.appver) + " 1.1.2", a.versionText.getText().toString());
        a.versionText.performClick();
        assertEquals("1.1.2", ShadowToast.getTextOfLatestToast());
        assertTrue(a.adContainer.getChildAt(0) instanceof NativeAdView);
    }

    // Branches: all granted asks nothing; a failed native load (empty id) clears the container.
    @Test
    public void grantedAndFailedNativeAd() {
        // With every permission granted, no request is made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        var c = Robolectric.buildActivity(HomeActivity.class);
        // runs after onCreate, before the posted load result
        new Handler(getMainLooper()).post(() -> c.get().adContainer.addView(new View(c.get())));
        HomeActivity a = c.setup().get();
        assertNull(shadowOf(a).getLastRequestedPermission());
        assertEquals(0, a.adContainer.getChildCount());
    }

    // Update dialog: shown when a stored version is not 1.1.2; update card opens the store
    // and closes; later closes.
    @Test
    public void updateDialog() {
        // Any stored version other than the running one shows the dialog.
        PreferenceStore.putPreference("appvirsion", "2.0");
        HomeActivity a = start();
        assertTrue(a.updateDialog.isShowing());
        a.updateCard.performClick();
        assertEquals(STORE + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        assertFalse(a.updateDialog.isShowing());
        // Reopened to check that the later card also closes it.
        a.updateDialog.show();
        a.laterCard.performClick();
        assertFalse(a.updateDialog.isShowing());
        // A stored version equal to the running one leaves the dialog hidden.
        PreferenceStore.putPreference("appvirsion", "1.1.2");
        assertFalse(start().updateDialog.isShowing());
    }

    // The toolbar toggle opens the menu (content transformed, arrow follows) and closes it.
    @Test
    public void sideMenuOpensAndCloses() {
        HomeActivity a = start();
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        View nav = null;
        // The navigation toggle is the ImageButton child of the toolbar; the loop keeps the last
        // one found.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) nav = toolbar.getChildAt(i);
        View root = ((ViewGroup) a.findViewById(R.id.srn_root_layout)).getChildAt(2);
        DrawerArrowDrawable arrow = (DrawerArrowDrawable) toolbar.getNavigationIcon();
        // Offsets are given in dp and rounded to pixels, so the expectations scale with density;
        // at density 2, for example, 140 dp gives 280 px and 4 dp gives 8 px.
        float d = a.getResources().getDisplayMetrics().density;
        nav.performClick();
        // The open animation runs on posted tasks, so they are run to the end before values are
        // read.
        shadowOf(getMainLooper()).runToEndOfTasks();
        assertEquals(0.7f, root.getScaleX(), 1e-4);
        assertEquals(Math.round(10 * d), root.getElevation(), 1e-3);
        assertEquals(Math.round(4 * d), root.getTranslationY(), 1e-3);
        assertEquals(Math.round(140 * d), root.getTranslationX(), 1e-3);
        assertEquals(1f, arrow.getProgress(), 1e-4);
        // A second click closes the menu: scale returns to 1 and the arrow to 0.
        nav.performClick();
        shadowOf(getMainLooper()).runToEndOfTasks();
        assertEquals(1f, root.getScaleX(), 1e-4);
        assertEquals(0f, arrow.getProgress(), 1e-4);
    }

    // Rows: each starts its intent; contact is implicit with no Gmail.
    @Test
    public void menuRowsStartTheirIntents() {
        HomeActivity a = start();
        Intent share = click(a, R.id.ll_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text carries the store link for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=" + a.getPackageName()));
        assertEquals(STORE + a.getPackageName(), click(a, R.id.ll_rate).getDataString());
        assertTrue(click(a, R.id.ll_more).getDataString().contains("/store/apps/developer?id="));
        for (int id : new int[]{R.id.ll_privacy, R.id.ll_howtouse})
            assertEquals(Intent.ACTION_VIEW, click(a, id).getAction());
        Intent mail = click(a, R.id.ll_contactus);
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // With no Gmail activity registered, no component is set, and the system resolves the
        // plain mail intent.
        assertNull(mail.getComponent());
    }

    // Contact: an installed Gmail client is chosen over another mail app.
    @Test
    public void contactPrefersGmail() {
        HomeActivity a = start();
        // Registers two activities for a text/plain SEND, giving the contact row a choice between
        // them.
        Intent q = new Intent(Intent.ACTION_SEND).setType("text/plain");
        String gmail = "com.google.android.gm.ComposeActivityGmail";
        for (String name : new String[]{gmail, "com.other.mail.Compose"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.name = name;
            // The package is the class name up to its last dot.
            info.activityInfo.packageName = name.substring(0, name.lastIndexOf('.'));
            shadowOf(a.getPackageManager()).addResolveInfoForIntent(q, info);
        }
        Intent mail = click(a, R.id.ll_contactus);
        // The Gmail compose activity is chosen over the other client.
        assertEquals("com.google.android.gm/" + gmail, mail.getComponent().flattenToString());
    }

    // PICK (request 3); the returned URI decoded to selectedBitmap -> crop; no data: nothing.
    @Test
    public void galleryPick() {
        HomeActivity a = start();
        IntentForResult pick = clickForResult(a, a.galleryLayout);
        assertEquals(3, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // A result with no data starts nothing.
        shadowOf(a).receiveResult(pick.intent, RESULT_OK, null);
        assertNull(shadowOf(a).getNextStartedActivity());
        // Robolectric's getBitmap reads no stream; it sizes by this URI hint
        Uri uri = Uri.parse("content://media/external/images/media/5");
        // The hints give the decoded bitmap a size of 30 by 20, checked below.
        ShadowBitmapFactory.provideWidthAndHeightHints(uri, 30, 20);
        shadowOf(a).receiveResult(pick.intent, RESULT_OK, new Intent().setData(uri));
        Bitmap b = HomeActivity.selectedBitmap;
        // selectedBitmap holds the decoded image before the crop screen opens.
        assertEquals("30x20", b.getWidth() + "x" + b.getHeight());
        assertCropOpened(a);
    }

    // IMAGE_CAPTURE (request 4); "data" bitmap -> interstitial (adtime unset) -> crop; no extras: nothing.
    @Test
    public void cameraCapture() {
        HomeActivity a = start();
        IntentForResult cap = clickForResult(a, a.cameraLayout);
        assertEquals(4, cap.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cap.intent.getAction());
        // A result with no extras carries no bitmap, so nothing starts.
        shadowOf(a).receiveResult(cap.intent, RESULT_OK, new Intent());
        assertNull(shadowOf(a).getNextStartedActivity());
        Bitmap photo = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        // The camera returns the bitmap in the data extra, and that same object becomes
        // selectedBitmap. With adtime unset, the interstitial step passes straight on to the crop
        // screen.
        shadowOf(a).receiveResult(cap.intent, RESULT_OK, new Intent().putExtra("data", photo));
        assertSame(photo, HomeActivity.selectedBitmap);
        assertCropOpened(a);
    }
}
