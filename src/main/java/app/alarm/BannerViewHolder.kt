/*
 * Holds a banner row's binding and the activity that ImageHistoryAdapter uses to load an ad into
 * it.
 */
package app.alarm

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.BannerBinding

class BannerViewHolder(
    val binding: BannerBinding,
    val activity: FragmentActivity,
) : RecyclerView.ViewHolder(binding.rootLayout)
