/*
 * Holds the inflated item binding and the activity that an app-list ad row needs to place a
 * banner.
 */
package app.alarm

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.SimpleItemBinding

class AppListAdViewHolder(val binding: SimpleItemBinding, val activity: FragmentActivity) : RecyclerView.ViewHolder(binding.root)
