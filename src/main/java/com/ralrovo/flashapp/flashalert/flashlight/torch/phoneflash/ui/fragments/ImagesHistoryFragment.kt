/*
 * Shows saved images in a three-column grid fed by a view model's image list. The user can open
 * one image, or enter a selection mode to share or delete several. The adapter's selection
 * callback drives updateToolbar, which swaps the title, navigation icon and selection bar, and
 * handleBackNavigation undoes that state before the screen is left. Deletion goes through a
 * confirmation dialog. Deletions made on the preview screen come back through the back stack's
 * saved state and are removed from the view model.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import app.alarm.ImageHistoryAdapter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.FragmentImagesHistoryBinding
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.dialogs.CustomDialogFragment
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel.ImageHistoryViewModel
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logGAEvents
import kotlinx.coroutines.launch
import model.CustomDialogData

class ImagesHistoryFragment :
    BaseFragment<FragmentImagesHistoryBinding>(FragmentImagesHistoryBinding::inflate) {

    /**
     * Scoped to the activity, so the instance outlives this fragment. The factory builds it from
     * ImagesHistorySource with selector 0, and refreshImagesList runs only on the first access of
     * this lazy property.
     */
    val viewModel: ImageHistoryViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory { initializer { ImagesHistorySource(this@ImagesHistoryFragment, 0)() as ImageHistoryViewModel } })[ImageHistoryViewModel::class.java]
            .apply { refreshImagesList(fragmentContext) }
    }
    private val secondaryViewModel: ImageHistoryViewModel by lazy {
        ViewModelProvider(this)[ImageHistoryViewModel::class.java]
    }
    val navArgs = navArgs<ImagesHistoryFragmentArgs>()

    // Asks for confirmation before deleting the selected images.
    private val clickListener = View.OnClickListener {
        // In onPositive the selected items are read before handleBackNavigation runs, because that
        // call clears the selection with selectAll(false).
        lifecycleScope.launch {
            val config = CustomDialogData(
                title = getString(R.string.delete),
                message = getString(R.string.are_you_sure_you_want_to_delete_this_image),
                positiveText = getString(R.string.yes),
                negativeText = getString(R.string.cancel_txt),
                onPositive = {
                    viewModel.deleteImages(imageHistoryAdapter.getSelectedItems())
                    handleBackNavigation()
                },
                onNegative = {}
            )

            val dialog = CustomDialogFragment()
            dialog.config = config
            dialog.show(childFragmentManager, "deleteDialog")
        }
    }

    lateinit var imageHistoryAdapter: ImageHistoryAdapter
    /**
     * Kept in step with the adapter by its selection callback in onViewCreated.
     */
    var selectedCount = 0
    /**
     * Recomputed on every read from ImagesHistorySource with selector 1; nothing is cached.
     */
    val selectedImagePaths: List<String> get() = ImagesHistorySource(this, 1)() as List<String>

    /**
     * Back works in two stages. In selection mode it only clears the selection, restores the
     * normal toolbar and label, and hides the selection bar. Otherwise it leaves the screen: to
     * the bottom navigation destination when opened from the drawer, or by popping the back stack.
     */
    fun handleBackNavigation() {
        if (imageHistoryAdapter.selectionMode) {
            imageHistoryAdapter.selectionMode = false
            imageHistoryAdapter.selectAll(false)
            binding.selectAllText.text = getString(R.string.select)
            binding.toolbar.title = getString(R.string.images_txt)
            binding.toolbar.setNavigationIcon(R.drawable.ic_back_icon)
            binding.selectionLayout.visibility = View.GONE
            imageHistoryAdapter.notifyDataSetChanged()
        } else {
            if(navArgs.value.isFromDrawer){
                findNavController()
                    .navigate(R.id.action_imagesHistoryFragment_to_bottomNavigation2, Bundle())
            } else{
                findNavController().popBackStack()
            }
        }
    }

    override fun onBackPressedCallback() {
        handleBackNavigation()
    }

    /**
     * The title argument is used only in selection mode. For example, a count of 3 gives the
     * selected label followed by " : 3"; outside selection mode the images title is shown whatever
     * is passed.
     */
    fun updateToolbar(title: String) {
        binding.toolbar.title = if (imageHistoryAdapter.selectionMode) title else getString(R.string.images_txt)
        binding.toolbar.setNavigationIcon(
            if (imageHistoryAdapter.selectionMode) R.drawable.ic_cross else R.drawable.ic_back_icon
        )
        binding.selectionLayout.visibility =
            if (imageHistoryAdapter.selectionMode) View.VISIBLE else View.GONE

        // Set again on every call, so the navigation icon always leads to the same two-stage back
        // handling.
        binding.toolbar.setNavigationOnClickListener { handleBackNavigation() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first callback logs the tap, opens the preview for the tapped path and then shows a
        // full-screen ad. The second callback receives the current selection count.
        imageHistoryAdapter = ImageHistoryAdapter(
            fragmentActivity,
            { path ->
                logGAEvents("HISTORY_IMG_CLICK")
                findNavController()
                    .navigate(
                        ActionImagesHistoryFragmentToImagePreviewFragment(
                            path
                        )
                    )
                showFullAds(EngineAnalyticsConstant.HISTORY_PAGE)
            },
            { count ->
                if (imageHistoryAdapter.isAllSelected()) {
                    binding.selectAllText.text = getString(R.string.unselect_all)
                } else {
                    binding.selectAllText.text = getString(R.string.select_all)
                }

                selectedCount = count
                updateToolbar(getString(R.string.selected) + " : " + count)
            }
        )

        binding.recyclerView.apply {
            // ImageHistorySpanSizeLookup decides, for each position, how many of the three columns
            // an item spans.
            layoutManager = GridLayoutManager(fragmentContext, 3).apply {
                spanSizeLookup = ImageHistorySpanSizeLookup(this@ImagesHistoryFragment)
            }
            adapter = imageHistoryAdapter
        }

        // Collected only while the view exists. The first emission hides the progress bar, and an
        // empty list shows the empty text.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.imageList.collect { images ->
                binding.progressBar.visibility = View.GONE
                binding.emptyText.visibility = if (images.isEmpty()) View.VISIBLE else View.GONE
                imageHistoryAdapter.updateList(images)
            }
        }

        // Sets the first title, icon, selection bar visibility and navigation listener from the
        // adapter's current mode.
        updateToolbar(getString(R.string.images_txt))


        binding.apply {
            deleteButton.setOnClickListener(clickListener)
            deleteIconButton.setOnClickListener(clickListener)
            shareButton.setOnClickListener(ImagesHistoryClickListener(this@ImagesHistoryFragment, 0))
            // Enters selection mode, then toggles between selecting everything and nothing.
            selectAllText.setOnClickListener(ImagesHistoryClickListener(this@ImagesHistoryFragment, 2))
            fab.setOnClickListener {
                recyclerView.smoothScrollToPosition(0)
            }
        }

        // Path of an image deleted on the screen opened from this one.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<String>("deletedPath")
            ?.observe(viewLifecycleOwner, Observer { path ->
                viewModel.removeImage(path)
            })
    }

}
