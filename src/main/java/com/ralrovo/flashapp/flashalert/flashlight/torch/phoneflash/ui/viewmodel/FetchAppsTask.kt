package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel

import androidx.room.c_2
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that asks the repository to load the apps list.
 */
internal fun fetchAppsTask(viewModel: AppsViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.appsRepository.loadApps(c_2(viewModel, 9))
}
