/*
 * Rebuilds the apps list held in AppsViewModel.mutableApps after one app's selection changes. It
 * starts from the current Success list and sets isSelected on every entry with the given package
 * name. It then drops the header and ad rows left from the last build and sorts the rest with
 * AppsSortComparator. Finally it regroups the apps under "Selected applications" and "Other
 * applications" headers and inserts ad rows again.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.enums.AppListViewType
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.AppsData
import comparators.AppsSortComparator
import kotlinx.coroutines.CoroutineScope
import state.UiState

/**
 * Coroutine body that changes the selection of one app and rebuilds the grouped list
 * with its section headers and ad rows.
 */
internal fun updateAppSelectionTask(
    viewModel: AppsViewModel,
    isSelected: Boolean,
    packageName: String
): suspend CoroutineScope.() -> Unit = {
    val state = viewModel.mutableApps.value
    if (state is UiState.Success) {
        @Suppress("UNCHECKED_CAST")
        val apps = (state.data as List<AppsData>?)
            ?.map { if (it.packageName == packageName) it.copy(isSelected = isSelected) else it }
            ?.filter {
                // The header and ad rows are built again below, so removing them here keeps them
                // from piling up with each selection change.
                it.viewType != AppListViewType.VIEW_TYPE_HEADER &&
                    it.viewType != AppListViewType.VIEW_TYPE_ADS
            }
            ?.toMutableList()
        val sortedApps = apps?.sortedWith(AppsSortComparator(9))?.toMutableList()

        val groupedApps = ArrayList<AppsData>()
        if (sortedApps != null && sortedApps.any { it.isSelected == true }) {
            groupedApps.add(
                AppsData("", "Selected applications", null, viewType = AppListViewType.VIEW_TYPE_HEADER)
            )
            groupedApps.addAll(sortedApps.filter { it.isSelected == true })
            if (sortedApps.any { it.isSelected == false }) {
                groupedApps.add(
                    AppsData("", "Other applications", null, viewType = AppListViewType.VIEW_TYPE_HEADER)
                )
                groupedApps.addAll(sortedApps.filter { it.isSelected == false })
            }
        } else {
            // If nothing is selected, or the list was null, only the "Other applications" header
            // is added, followed by all the sorted apps or by none.
            groupedApps.add(
                AppsData("", "Other applications", null, viewType = AppListViewType.VIEW_TYPE_HEADER)
            )
            groupedApps.addAll(sortedApps ?: emptyList())
        }

        // An ad row follows the second app and then every eighth app after it
        val listWithAds = ArrayList<AppsData>()
        var appCount = 0
        for (item in groupedApps) {
            listWithAds.add(item)
            if (item.viewType != AppListViewType.VIEW_TYPE_HEADER) {
                appCount++
                if (appCount == 2 || (appCount > 2 && (appCount - 2) % 8 == 0)) {
                    listWithAds.add(AppsData("", "", null, viewType = AppListViewType.VIEW_TYPE_ADS))
                }
            }
        }
        // The state is replaced only when it was already a Success; otherwise nothing
        // changes.
        viewModel.mutableApps.value = UiState.Success(listWithAds)
    }
}
