/*
 * Builds the rows for an installed-apps screen and reports them through a callback as UiState
 * values. load first sends Loading, then gathers apps on the IO dispatcher with
 * InstalledAppsLoader. It sorts them with selected apps first, adds header rows and ad rows, and
 * hands the finished list to AppsListBlock on the Main dispatcher. With no apps it sends an empty
 * Success through EmptyAppsListBlock instead.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.data.repository

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.enums.AppListViewType
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.AppsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import state.UiState

class AppsListLoader(private val appsRepository: ImageRepository) {

    /**
     * On normal completion the callback has been called twice: first with Loading, then with a
     * Success.
     */
    suspend fun load(block: (Any) -> Unit) {
        block(UiState.Loading)

        // Package queries run off the caller's thread, and the list comes back unsorted.
        val appsList = withContext(Dispatchers.IO) {
            InstalledAppsLoader(appsRepository).load()
        }

        if (appsList.isNotEmpty()) {
            // ✅ Selected apps first, each group sorted by name
            var sortedList = appsList.sortedWith(compareByDescending<AppsData> { it.isSelected == true }.thenBy { it.appName })
                .toMutableList()

            // ✅ Find selected apps
            val selectedApps = sortedList.filter { it.isSelected == true }

            if (selectedApps.isNotEmpty()) {
                // ✅ If selected apps exist, insert header and separator
                sortedList.add(
                    0,
                    AppsData(
                        packageName = "",
                        appName = "Selected applications",
                        appIcon = null,
                        viewType = AppListViewType.VIEW_TYPE_HEADER
                    )
                ) // Header at start
                // This search runs after the first header is added, so the index already counts
                // that header. For example, [A, B selected, C] becomes [H, A, B, C], and the last
                // selected index is 2.
                val separatorIndex =
                    sortedList.indexOfLast { it.isSelected == true }
                // Adds "Other applications" only when an unselected app follows the selected ones.
                // In the example it lands at 3, giving [H, A, B, Other, C]; if every app is
                // selected, no second header appears.
                if (separatorIndex != -1 && separatorIndex < sortedList.size - 1) {
                    sortedList.add(
                        separatorIndex + 1,
                        AppsData(
                            packageName = "",
                            appName = "Other applications",
                            appIcon = null,
                            viewType = AppListViewType.VIEW_TYPE_HEADER
                        )
                    ) // Separator after selected apps
                }
            } else { // ✅ If no selected apps, insert "Other Apps" header before the list
                sortedList.add(
                    0,
                    AppsData(
                        packageName = "",
                        appName = "Other applications",
                        appIcon = null,
                        viewType = AppListViewType.VIEW_TYPE_HEADER
                    )
                ) // Header at start
            }
            // ✅ Insert an ad row after the second app and then after every eighth app
            val finalList = ArrayList<AppsData>()
            // Only app rows are counted, so headers never shift where the ads go.
            var rowNo = 0
            sortedList.forEach { data ->
                finalList.add(data)
                if (data.viewType != AppListViewType.VIEW_TYPE_HEADER) {
                    rowNo += 1
                    // Ads follow app rows 2, 10, 18 and so on, because (10 - 2) % 8 == 0.
                    if (rowNo == 2) {
                        finalList.add(
                            AppsData(
                                packageName = "",
                                appName = "",
                                appIcon = null,
                                viewType = AppListViewType.VIEW_TYPE_ADS
                            )
                        )
                    } else if (rowNo > 2 && (rowNo - 2) % 8 == 0) {
                        finalList.add(
                            AppsData(
                                packageName = "",
                                appName = "",
                                appIcon = null,
                                viewType = AppListViewType.VIEW_TYPE_ADS
                            )
                        )
                    }
                }
            }
            // Switches to the main thread, so the callback runs there.
            withContext(Dispatchers.Main) {
                AppsListBlock(block, finalList).run()
            }
        } else {
            // With no apps there are no headers or ads, only an empty Success.
            withContext(Dispatchers.Main) {
                EmptyAppsListBlock(block).run()
            }
        }
    }
}
