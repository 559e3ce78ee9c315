/*
 * Lists apps from an activity-scoped AppsViewModel, lets the user filter them by name, and saves
 * which package names are selected. Rows arrive through the view model's apps flow, which fills
 * both the adapter and allApps. allApps is then the source for search filtering and for restoring
 * the list when search closes. A selection change is written as JSON to SharedPreferences on the
 * IO dispatcher and then passed on to the view model. A back press first closes an open search and
 * only then leaves the screen.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.os.Bundle
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.alarm.AppListAdapter
import com.google.gson.Gson
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.FragmentAppListBinding
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.enums.AppListViewType
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.AppsData
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel.AppsViewModel
import extensions.hide
import extensions.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import state.UiState

class AppListFragment : BaseFragment<FragmentAppListBinding>(FragmentAppListBinding::inflate) {

    /**
     * Scoped to requireActivity, so every fragment of the activity shares one AppsViewModel
     * instance. The initializer runs only when none exists yet; lazy defers requireActivity until
     * first use.
     */
    private val viewModel: AppsViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory {
            initializer { FragmentLazyInitializer(this@AppListFragment, 1)() as AppsViewModel }
        })[AppsViewModel::class.java]
    }
    /**
     * Last list received from the view model, including non-item rows. It is null before the first
     * emission and whenever the state is not Success.
     */
    internal var allApps: List<AppsData>? = null

    /**
     * Set when the search bar opens and cleared by clearSearch; onBackPressedCallback reads it.
     */
    @JvmField
    var isSearchActive = false
    internal lateinit var appsListAdapter: AppListAdapter

    override fun onBackPressedCallback() {
        if (isSearchActive) {
            clearSearch()
        } else {
            findNavController().popBackStack()
        }
    }

    /**
     * Closes the search bar, hides the keyboard, shows the toolbar again and restores the full
     * list.
     */
    fun clearSearch() {
        isSearchActive = false
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        hideSoftKeyboard(binding.contentLayout)
        showActionBar(binding.toolbar)
        // The full list is resubmitted because filterApps keeps only VIEW_TYPE_ITEM rows, even for
        // an empty query.
        appsListAdapter.submitList(allApps)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideLoader()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (fragmentActivity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        setUpAdapter()
        setMenuProvider()

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                // Filters on every keystroke. A null query becomes "", which every named item row
                // contains.
                filterApps(this@AppListFragment, newText ?: "")
                return true
            }
        })

        binding.searchButton.setOnClickListener {
            // With a search view passed, showActionBar ignores the first argument and opens the
            // search bar.
            showActionBar(binding.contentLayout, binding.searchView)
        }
    }

    private fun setUpAdapter() {
        appsListAdapter =
            AppListAdapter(fragmentActivity, onItemSelected = AppItemClickHandler(this))

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(fragmentContext)
            adapter = appsListAdapter
        }

        // Ends with the view, so a recreated view has a single collector.
        viewLifecycleOwner.lifecycleScope.launch {
            // A state other than Success submits null, which empties the list until data arrives.
            viewModel.apps.collect { uiState ->
                // Loading carries no rows yet.
                @Suppress("UNCHECKED_CAST")
                val apps = (uiState as? UiState.Success)?.data as List<AppsData>?
                appsListAdapter.run {
                    submitList(apps)
                }
                allApps = apps
            }
        }
    }

    private fun setMenuProvider() {
        // Bound to viewLifecycleOwner with RESUMED, so the menu is shown only while the view is
        // resumed and is removed when the view is destroyed.
        fragmentActivity.addMenuProvider(AppListMenuProvider(this), viewLifecycleOwner, Lifecycle.State.RESUMED)

    }

    /**
     * Returns the update as a suspend block instead of running it, so the caller decides which
     * scope launches it.
     */
    internal fun setUpAdapterCoroutine(isSelected: Boolean, packageName: String): suspend CoroutineScope.() -> Unit = {
        updateAppSelection(packageName, isSelected)
    }

    fun hideSoftKeyboard(view: View) {
        (fragmentContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * With a search view, shows the search bar and opens it; without, hides the search bar and
     * shows [view] again.
     */
    fun showActionBar(view: View, searchView: SearchView? = null) {
        if (searchView == null) {
            binding.clSearch.hide()
            view.show()
        } else {
            isSearchActive = true
            binding.clSearch.show()
            searchView.isIconified = false
            searchView.requestFocus()
        }
    }

    /**
     * Reads the stored selection, edits it and writes it back. For example, a stored ["a"] with
     * "b" selected is saved as ["a","b"]. Removing a package that isn't stored leaves the data
     * unchanged.
     */
    internal suspend fun updateAppSelection(packageName: String, isSelected: Boolean) {
        withContext(Dispatchers.IO) {
            // Load existing apps from SharedPreferences
            val existingApps = flashLightPreferences.getSelectedAppsPackageName()

            if (isSelected) {
                existingApps.add(packageName) // Add if selected
            } else {
                existingApps.remove(packageName) // Remove if deselected
            }

            // Save back to SharedPreferences
            val selectedAppsJson = Gson().toJson(existingApps)
            val editor = flashLightPreferences.prefs.edit()
            editor.putString("selected_apps_pref", selectedAppsJson)
            // apply() writes to disk in the background. The new value is visible to later reads of
            // these prefs at once.
            editor.apply()

            // Update ViewModel as well
            viewModel.updateAppSelection(packageName, isSelected)
        }
    }

    companion object {
        /**
         * Keeps rows of VIEW_TYPE_ITEM whose appName contains the query, ignoring case. For
         * example, "cam" matches "Camera"; rows with a null name never match.
         */
        fun filterApps(appListFragment: AppListFragment, query: String) {
            val filteredAppsList =
                appListFragment.allApps?.filter { it.viewType == AppListViewType.VIEW_TYPE_ITEM && it.appName?.contains(query, ignoreCase = true) == true }
            appListFragment.appsListAdapter.submitList(filteredAppsList)

            // A null allApps also gives a null result, so the empty view shows before data has
            // loaded.
            if (filteredAppsList.isNullOrEmpty()) {
                appListFragment.binding.emptyView.visibility = View.VISIBLE
            } else {
                appListFragment.binding.emptyView.visibility = View.GONE
            }
        }
    }
}

/** The reward prompt's grant: stores the app's new selection. */
internal suspend fun grantFeatureAccess(fragment: AppListFragment, isSelected: Boolean, packageName: String) =
    fragment.updateAppSelection(packageName, isSelected)
