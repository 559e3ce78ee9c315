/*
 * Shows app rows with a selection switch, section header rows and banner ad rows in a ListAdapter.
 * getItemViewType turns each item's viewType into 11, 21 or 31, and onCreateViewHolder builds the
 * matching holder from that number. Switch changes go through AlarmSwitchListener in its app mode.
 * It reports to onItemSelected with the app, the new state and whether the selection limit is
 * reached. The adapter keeps no selection state of its own and reads isSelected from each AppsData
 * item.
 */
package app.alarm

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.enums.AppListViewType
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.AppsData
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments.AppItemClickHandler
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.AdsPageItemBinding
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.AppItemBinding
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.SimpleItemBinding
import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant

/**
 * onItemSelected is also read by AlarmSwitchListener through a cast of this adapter.
 */
class AppListAdapter(
    val activity: FragmentActivity,
    val onItemSelected: AppItemClickHandler,
) : ListAdapter<AppsData, RecyclerView.ViewHolder>(DiffCallback(1)) {

    /**
     * Any viewType other than the three listed falls back to 11, an app row.
     */
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return when (item.viewType) {
            AppListViewType.VIEW_TYPE_ITEM -> 11
            AppListViewType.VIEW_TYPE_HEADER -> 21
            AppListViewType.VIEW_TYPE_ADS -> 31
            else -> 11
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AppListItemViewHolder -> {
                val item = currentList[position]

                //Assign Data
                val binding = holder.binding
                binding.iconView.setImageDrawable(item.appIcon)
                binding.nameText.text = item.appName

                //Switch Listener
                val switchAppSelectionButton = binding.selectionSwitch
                // The old listener is cleared so that setting isChecked on a recycled holder does
                // not report a change to onItemSelected.
                switchAppSelectionButton.setOnCheckedChangeListener(null)
                // Only an isSelected of exactly true turns the switch on.
                switchAppSelectionButton.isChecked = item.isSelected == true
                // Mode 1 makes AlarmSwitchListener take the app branch and cast the adapter to
                // AppListAdapter.
                switchAppSelectionButton.setOnCheckedChangeListener(
                    AlarmSwitchListener(holder.adapter, item, holder, 1)
                )
            }

            is AppListHeaderViewHolder -> {
                val item = currentList[position]
                // Header rows use appName as their title text.
                holder.binding.content.text = item.appName
            }

            is AppListAdViewHolder -> {
                val binding = holder.binding
                // Removing old children first keeps a recycled ad row to one banner view.
                binding.content.removeAllViews()
                val mAdView: View = AHandler.getInstance().getBannerRectangle(
                    holder.activity, EngineAnalyticsConstant.APP_LIST_PAGE
                )
                binding.content.addView(mAdView)
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            21 -> {
                // Header rows are bound by hand: the layout is inflated, the title view is looked
                // up, and the binding is built from them.
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.ads_page_item, parent, false)
                val titleView = ViewBindings.findChildViewById(itemView, R.id.adsPageTitle) as AppCompatTextView?
                if (titleView == null) {
                    val resourceName = itemView.resources.getResourceName(R.id.adsPageTitle)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                // The root is cast to ConstraintLayout, so a layout with a different root type
                // throws a ClassCastException here.
                AppListHeaderViewHolder(
                    AdsPageItemBinding(itemView as ConstraintLayout, titleView, 1)
                )
            }

            11 -> {
                val appListItemBinding = AppItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                AppListItemViewHolder(this, appListItemBinding)
            }

            31 -> {
                val binding = SimpleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AppListAdViewHolder(binding, activity)
            }

            else -> {
                // Unknown view types get an app row, matching the fallback in getItemViewType.
                val appListItemBinding = AppItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                AppListItemViewHolder(this, appListItemBinding)
            }
        }
    }


}
