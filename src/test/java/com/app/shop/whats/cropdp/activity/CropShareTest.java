/*
 * Robolectric tests, with native graphics, for the crop and share screens. They cover showing and
 * rotating the chosen image, saving the centred square crop, and the share screen's image, native
 * ad, navigation, WhatsApp send and custom ad card. The screens read static state: the selected
 * and cropped bitmaps, ad keys, the held native ad, and the custom ad lists and flags in
 * MyApplication. reset sets all of it before each test. The test bitmap is 200 by 100, red on the
 * left half and blue on the right, so pixel colours show which way a rotation or crop went.
 */
package com.app.shop.whats.cropdp.activity;

import static android.graphics.Color.BLUE;
import static android.graphics.Color.RED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shop.whats.cropdp.R;
import com.app.shop.whats.cropdp.until.MyApplication;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.zzatk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropShareTest {

    @Before
    public void reset() {
        InterstitialAdManager.instance = null;
        // Share screens in every test load a native ad with this key.
        InterstitialAdManager.nativeKey = "native-id";
        NativeAdHolder.nativeAd = null;
        MyApplication.adLimit = 0;
        MyApplication.adIndex = 0;
        // The flags are strings, so the text "false" switches off both the custom and the backup
        // branch of the card.
        MyApplication.customAdEnabled = MyApplication.backupAdEnabled = "false";
        for (List<String> l : List.of(MyApplication.adTitles, MyApplication.adIconUrls,
                MyApplication.adDescriptions, MyApplication.adLinks)) l.clear();
        // Left half red, right half blue.
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(RED);
        for (int x = 100; x < 200; x++) for (int y = 0; y < 100; y++) b.setPixel(x, y, BLUE);
        // One bitmap serves both screens: the crop screen shows selectedBitmap and the share
        // screen shows croppedBitmap.
        HomeActivity.selectedBitmap = MainActivity.croppedBitmap = b;
    }

    // Crop screen shows the image and banner; save crops, passes the ad step, opens share; back closes.
    @Test
    public void cropSavesAndOpensShare() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(HomeActivity.selectedBitmap, ((BitmapDrawable) a.cropImageView.getDrawable()).getBitmap());
        assertTrue(((ViewGroup) a.findViewById(R.id.ad_view_container)).getChildAt(0) instanceof AdView);
        // Cleared so the assertions below can pass only if saving wrote a new crop.
        MainActivity.croppedBitmap = null;
        a.findViewById(R.id.cl_save).performClick();
        // The latest dialog is the progress dialog, already dismissed when performClick returns,
        // so saving runs synchronously here.
        assertSame(a.progressDialog, ShadowDialog.getLatestDialog());
        assertFalse(a.progressDialog.isShowing());
        // A 200 by 100 source gives a square crop of the shorter side, 100 by 100.
        assertEquals(100, MainActivity.croppedBitmap.getWidth());
        assertEquals(100, MainActivity.croppedBitmap.getHeight());
        assertEquals(ShareActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.iv_backarrow).performClick();
        assertTrue(a.isFinishing());
    }

    // Rule: rotate right is clockwise, left anticlockwise; the saved crop is the centred square.
    @Test
    public void rotateTurnsContentAndCropIsCentred() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Rotating right turns the 200 by 100 image into 100 by 200, and the red left half moves
        // to the top, as a clockwise turn does.
        a.findViewById(R.id.iv_rotateright).performClick();
        Bitmap r = ((BitmapDrawable) a.cropImageView.getDrawable()).getBitmap();
        assertEquals(100, r.getWidth());
        assertEquals(200, r.getHeight());
        assertEquals(RED, r.getPixel(50, 10)); // left half went to the top
        // One left turn restores 200 by 100 with red on the left; cropImageView's bitmap field
        // holds the current rotation.
        a.findViewById(R.id.iv_rotateleft).performClick();
        assertEquals(200, a.cropImageView.bitmap.getWidth());
        assertEquals(RED, a.cropImageView.bitmap.getPixel(10, 50));
        // A second left turn gives 100 by 200 with blue on top. Saving then takes the centred
        // square, rows 50 to 149, so rows 50 to 99 are blue and rows 100 to 149 are red. That is
        // why pixel row 10 of the crop is blue and row 90 is red.
        a.findViewById(R.id.iv_rotateleft).performClick();
        a.findViewById(R.id.cl_save).performClick();
        Bitmap c = MainActivity.croppedBitmap;
        assertEquals(100, c.getWidth());
        assertEquals(100, c.getHeight());
        assertEquals(BLUE, c.getPixel(50, 10)); // right half on top after anticlockwise
        assertEquals(RED, c.getPixel(50, 90)); // only a centred crop reaches the red half
    }

    // Share screen shows the crop square, header, buttons, native ad (old one destroyed); back and home.
    @Test
    public void shareShowsCropAdAndNavigates() {
        zzatk old = new zzatk();
        // The held ad must be destroyed once the share screen's load completes, which is checked
        // after idling.
        NativeAdHolder.nativeAd = old;
        ShareActivity a = Robolectric.buildActivity(ShareActivity.class).setup().get();
        ImageView iv = a.findViewById(R.id.iv_setimage);
        assertSame(MainActivity.croppedBitmap, ((BitmapDrawable) iv.getDrawable()).getBitmap());
        // The image view is made square at the display width.
        int w = a.getResources().getDisplayMetrics().widthPixels;
        assertEquals(w, iv.getLayoutParams().width);
        assertEquals(w, iv.getLayoutParams().height);
        assertEquals("Share", ((TextView) a.findViewById(R.id.tv_header)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.cl_save).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_home).getVisibility());
        // The native ad result is posted, so the looper is idled before the ad is checked.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup ad = a.findViewById(R.id.fl_adplaceholder);
        assertEquals("Placeholder ad", ((TextView) ad.findViewById(R.id.ad_headline)).getText().toString());
        assertTrue(old.destroyed);
        a.findViewById(R.id.iv_backarrow).performClick();
        assertTrue(a.isFinishing());

        // A second screen instance, since the first is already finishing.
        ShareActivity h = Robolectric.buildActivity(ShareActivity.class).setup().get();
        h.findViewById(R.id.iv_home).performClick();
        Intent i = shadowOf(h).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), i.getComponent().getClassName());
        // Only CLEAR_TOP is checked among the flags; the clicked screen also finishes itself.
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(h.isFinishing());
    }

    // WhatsApp sends the image to com.whatsapp as a readable image stream.
    @Test
    public void whatsappSendsImage() throws Exception {
        ShareActivity a = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // The click inserts the 200 by 100 bitmap into the media store; decoding the sent URI back
        // proves the stream holds that image.
        a.findViewById(R.id.iv_whatsapp).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertEquals("com.whatsapp", i.getPackage());
        assertEquals("image/*", i.getType());
        Uri uri = i.getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap b = BitmapFactory.decodeStream(a.getContentResolver().openInputStream(uri));
        assertEquals(200, b.getWidth());
        assertEquals(100, b.getHeight());
    }

    // Custom card: adIndex entry with icon and link; random branch in range (adLimit 1); else hidden.
    @Test
    public void customAdCardBranches() throws Exception {
        // A real PNG file serves as the icon path, so Glide can decode an actual image from it.
        File png = File.createTempFile("icon", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MyApplication.customAdEnabled = "true";
        // adIndex 2, with three entries, selects app2.
        MyApplication.adIndex = 2;
        ShareActivity a = share(3, png);
        assertEquals(View.VISIBLE, a.customAdLayout.getVisibility());
        assertEquals("app2", a.adAppNameView.getText().toString());
        assertSame(a.adIconView, a.customAdLayout.findViewById(R.id.ad_app_icon));
        // Glide decodes off the main thread, so the loop sleeps and drains the looper up to 500
        // times, about five seconds, until the icon appears.
        for (int n = 0; n < 500 && a.adIconView.getDrawable() == null; n++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(a.adIconView.getDrawable());
        // The install card opens the link of the same entry, app2.
        a.installCard.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://example.com/app2", i.getDataString());

        MyApplication.customAdEnabled = "false";
        MyApplication.backupAdEnabled = "true";
        // With adLimit 1 the random index can only be 0, so the title must be app0.
        a = share(1, png); // the random index must stay below adLimit
        assertEquals(View.VISIBLE, a.customAdLayout.getVisibility());
        assertEquals("app0", a.adAppNameView.getText().toString());

        MyApplication.backupAdEnabled = "false";
        // With both flags false the card is hidden.
        assertEquals(View.GONE, share(3, png).customAdLayout.getVisibility());
    }

    private ShareActivity share(int n, File icon) {
        // adLimit and the four lists are kept the same length; entry k has title appk, the icon
        // file, a description and a link ending in appk.
        MyApplication.adLimit = n;
        for (List<String> l : List.of(MyApplication.adTitles, MyApplication.adIconUrls,
                MyApplication.adDescriptions, MyApplication.adLinks)) l.clear();
        for (int k = 0; k < n; k++) {
            MyApplication.adTitles.add("app" + k);
            MyApplication.adIconUrls.add(icon.getPath());
            MyApplication.adDescriptions.add("about " + k);
            MyApplication.adLinks.add("https://example.com/app" + k);
        }
        return Robolectric.buildActivity(ShareActivity.class).setup().get();
    }
}
