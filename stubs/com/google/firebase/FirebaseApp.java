// Stand-in for Firebase (com.google.firebase.FirebaseApp): there is no google-services config, so
// no app is made.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static FirebaseApp initializeApp(Context context) {
        return null;
    }
}
