/*
 * Shows a captured image whose file path comes in as a navigation argument, and sets the host
 * activity's toolbar title, back icon and actions. Glide decodes the path as a bitmap, so video
 * files show their first frame. Both the download and delete buttons report to one shared click
 * listener, and a back press pops this screen off the navigation stack.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.request.RequestOptions
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.FragmentImagePreviewBinding
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.main.MainActivity

class ImagePreviewFragment : BaseFragment<FragmentImagePreviewBinding>(ImagePreviewFragmentInflater){

    /**
     * Reads the ImagePreviewFragmentArgs lazily from the fragment arguments. It is first read in
     * onViewCreated, when the arguments are already set.
     */
    @JvmField val navArgs = navArgs<ImagePreviewFragmentArgs>()

    override fun onBackPressedCallback() {
        // Returns to the previous destination by removing this fragment from the back stack.
        findNavController().popBackStack()
    }

    /**
     * This one listener object is attached to both buttons below.
     */
    private val clickListener = FragmentClickListener(this@ImagePreviewFragment, 4)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).setupToolbar(
            getString(R.string.image_preview),
            navIcon = R.drawable.ic_new_back,
            navAction = ImagePreviewActionInvoker(this,0),
            titleAction = ImagePreviewActionInvoker(this,1)
        )

        // asBitmap with TARGET_FRAME 0L makes Glide's VideoDecoder take the frame at time 0 when
        // the path is a video. The option has no effect on still images.
        binding.apply {
            // Load the image into the ImageView
            Glide.with(root.context)
                .asBitmap()
                .load(navArgs.value.imagePath)
                .apply(
                    RequestOptions().set(VideoDecoder.TARGET_FRAME, 0L)
                )
                .into(ivCapturedImage)

            btnDownload.setOnClickListener(clickListener)
            btnDelete.setOnClickListener(clickListener)
        }
    }

}
