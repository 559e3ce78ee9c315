package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import state.UiState

/**
 * Coroutine body that asks the repository to load the apps list.
 */
internal fun fetchAppsTask(viewModel: AppsViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.repository.fetchAppsList { viewModel.mutableApps.value = it as UiState }
}
