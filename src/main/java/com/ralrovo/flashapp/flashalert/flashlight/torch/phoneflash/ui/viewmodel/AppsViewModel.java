/*
 * Holds the UI state of an app list and starts loading it as soon as the view model is built. The
 * fetch and each selection update run as coroutines in the view model scope, so they are cancelled
 * when the view model is cleared.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.data.repository.ImageRepository;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import state.UiState;

public final class AppsViewModel extends ViewModel {
   public final ImageRepository repository;
   public final MutableStateFlow<UiState> mutableApps;
   /**
    * apps is the same flow object as mutableApps, so observers see every value written through
    * either field.
    */
   public final MutableStateFlow<UiState> apps;

   public AppsViewModel(ImageRepository repository) {
      this.repository = repository;
      // The state starts as Loading before fetchAppsTask supplies any data.
      this.mutableApps = StateFlowKt.MutableStateFlow(UiState.Loading.INSTANCE);
      this.apps = this.mutableApps;
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, FetchAppsTaskKt.fetchAppsTask(this));
   }

   /**
    * The change is applied by updateAppSelectionTask, not inside this method.
    */
   public final void updateAppSelection(String packageName, boolean isSelected) {
      // Each call launches its own coroutine, and the task takes isSelected before packageName.
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, UpdateAppSelectionTaskKt.updateAppSelectionTask(this, isSelected, packageName));
   }
}
