package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.data.repository.ImageRepository
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.AppsData
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel.AppsViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import state.UiState

@RunWith(RobolectricTestRunner::class)
class AppsViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun storedChoiceIsListedFirstUnderItsHeader() {
        installLauncherApp(app, "com.a.app", "Alpha")
        installLauncherApp(app, "com.z.app", "Zulu")
        // Robolectric gives an app no icon unless one is set; this app is listed too.
        shadowOf(app.packageManager).setApplicationIcon(app.packageName, ColorDrawable())
        app.getSharedPreferences("flash_light_prefs", 0).edit().putString("selected_apps_pref", "[\"com.z.app\"]").apply()

        val viewModel = AppsViewModel(ImageRepository(app, 0))
        var state = viewModel.apps.value
        repeat(100) {
            if (state is UiState.Success) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            state = viewModel.apps.value
        }
        @Suppress("UNCHECKED_CAST")
        val names = ((state as UiState.Success).data as List<AppsData>).map { it.appName }
        assertEquals(listOf("Selected applications", "Zulu", "Other applications", "Alpha"), names.take(4))
    }
}
