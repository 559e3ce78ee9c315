package app.alarm

import androidx.recyclerview.widget.RecyclerView
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.AppItemBinding

/**
 * An app row; keeps its adapter so the switch listener can count the selected apps.
 */
class AppListItemViewHolder(val adapter: AppListAdapter, val binding: AppItemBinding) :
    RecyclerView.ViewHolder(binding.root)
