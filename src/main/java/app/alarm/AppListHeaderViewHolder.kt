package app.alarm

import androidx.recyclerview.widget.RecyclerView
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.AdsPageItemBinding

/**
 * A section header row ("Selected applications" / "Other applications").
 */
class AppListHeaderViewHolder(val binding: AdsPageItemBinding) : RecyclerView.ViewHolder(binding.root)
