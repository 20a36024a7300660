/*
 * Publishes the activity's current bitmap as a new image in the shared media store, then sends its
 * content URI through ACTION_SEND aimed only at the WhatsApp package. A toast replaces the send
 * when no activity in that package accepts it. Every click inserts one more image into the store.
 */
package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.app.shop.whats.cropdp.activity.ShareActivity;

/**
 * WhatsApp icon: saves the shown bitmap to the shared image store and sends it to WhatsApp.
 */
public class WhatsappShareListener implements View.OnClickListener {
    public final ShareActivity activity;

    public WhatsappShareListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Saved through MediaStore so that WhatsApp can read it by its content URI.
        String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), activity.bitmap, "WhatsCrop", "Cropped image");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        // setPackage skips the chooser; if that package has no matching activity, startActivity
        // throws, and the catch below handles it.
        intent.setPackage("com.whatsapp");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
