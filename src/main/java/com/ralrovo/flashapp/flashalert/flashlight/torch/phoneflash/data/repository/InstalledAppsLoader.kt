/*
 * Lists the installed apps that have a launcher activity, as AppsData rows that mark which ones
 * the user selected. load asks the PackageManager from ImageRepository's context for every
 * installed application and skips those without a launch intent. For each remaining app it checks
 * the stored JSON list of selected package names and looks up the app's label and icon. The
 * package queries block, so AppsListLoader calls load on the IO dispatcher.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.data.repository

import android.content.Context
import android.content.pm.PackageManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.AppsData

class InstalledAppsLoader(private val appsRepository: ImageRepository) {

    fun load(): List<AppsData> {
        val appsList = ArrayList<AppsData>()

        val context = appsRepository.context
        val packageManager = context.packageManager

        // ✅ Fetch all installed apps
        val installedApps = packageManager?.getInstalledApplications(PackageManager.GET_META_DATA)

        // A null PackageManager or a null app list leaves the result empty.
        installedApps?.forEach { app ->
            // ✅ Skip apps that don't have a launcher activity
            if (packageManager.getLaunchIntentForPackage(app.packageName ?: "") != null) {
                // ✅ Check if the app is selected (from SharedPreferences)
                val sharedPreferences =
                    context.getSharedPreferences(
                        "flash_light_prefs",
                        Context.MODE_PRIVATE
                    )
                val gson = Gson()
                val listType =
                    object : TypeToken<ArrayList<String>>() {}.type

                // When nothing is stored, the default is an empty list's string form, which parses
                // to an empty list.
                val selectedList = gson.fromJson<ArrayList<String>>(
                    sharedPreferences.getString(
                        "selected_apps_pref",
                        ArrayList<String>().toString()
                    ),
                    listType
                )
                // Matches the package name exactly as it was saved in the preference.
                val isSelected = selectedList.contains(app.packageName)

                // If the package disappears after listing, the label falls back to "Unknown App"
                // and the app is still kept.
                val appName = run {
                    try {
                        val packageInfo =
                            packageManager.getApplicationInfo(app.packageName, 0)
                        (packageManager.getApplicationLabel(
                            packageInfo
                        )).toString()
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        "Unknown App"
                    }
                }
                // The icon likewise falls back to none.
                val appIcon = try {
                    packageManager
                        .getApplicationIcon(app.packageName ?: "") // ✅ Ensuring non-null value
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    null
                }
                // ✅ Add app to the list
                appsList.add(
                    AppsData(
                        packageName = app.packageName,
                        appName = appName,
                        appIcon = appIcon,
                        isSelected = isSelected
                    )
                )
            }
        }
        // The list keeps the PackageManager's order; AppsListLoader does the sorting.
        return appsList
    }
}
