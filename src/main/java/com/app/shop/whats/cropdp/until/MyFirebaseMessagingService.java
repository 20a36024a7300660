/*
 * Registers the app's Firebase messaging service; its override reads no RemoteMessage payload, so
 * no notification or data handling runs.
 */
package com.app.shop.whats.cropdp.until;

import com.google.firebase.messaging.FirebaseMessagingService;

import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    // Incoming messages are ignored
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
