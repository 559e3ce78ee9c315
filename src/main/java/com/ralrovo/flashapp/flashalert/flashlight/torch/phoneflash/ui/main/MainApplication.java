/*
 * Application entry point that initializes Firebase before the base application's own startup
 * runs.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.main;

import com.google.firebase.FirebaseApp;

import engine.app.EngineAppApplication;

public final class MainApplication extends EngineAppApplication {
   @Override
   public final void onCreate() {
      FirebaseApp.initializeApp(this);
      super.onCreate();
   }
}
