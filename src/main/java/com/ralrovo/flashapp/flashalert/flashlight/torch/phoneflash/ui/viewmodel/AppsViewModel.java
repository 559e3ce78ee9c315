package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel;

import androidx.lifecycle.i0_2;
import androidx.lifecycle.n_2;

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.data.repository.ImageRepository;

import kotlinx.coroutines.flow.w_2;
import state.AppsUiState;

/**
 * Holds the app list state for its observers.
 */
public final class AppsViewModel extends i0_2 {
   public final ImageRepository repository;
   public final w_2 mutableApps;
   /**
    * apps is the same object as mutableApps, not a separate copy.
    */
   public final w_2 apps;

   public AppsViewModel(ImageRepository repository) {
      this.repository = repository;
      // The state starts as a new AppsUiState() before AppsViewModel$getApps$1 supplies any data.
      w_2 wsharedFlow = kotlinx.coroutines.flow.f.b(new AppsUiState());
      this.mutableApps = wsharedFlow;
      this.apps = this.mutableApps;
      kotlinx.coroutines.w_2.t(n_2.j(this), null, null, new AppsViewModel$getApps$1(this, null), 3);
   }

   /**
    * The change is applied by AppsViewModel$updateAppSelection$1, not inside this method.
    */
   public final void updateAppSelection(String packageName, boolean isSelected) {
      kotlinx.coroutines.w_2.t(n_2.j(this), null, null, new AppsViewModel$updateAppSelection$1(this, isSelected, packageName, null), 3);
   }
}
