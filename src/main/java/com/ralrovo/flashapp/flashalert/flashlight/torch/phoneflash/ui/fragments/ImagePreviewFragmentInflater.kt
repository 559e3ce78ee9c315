/*
 * Supplies BaseFragment with the function that inflates this screen's view binding, as a singleton
 * function object rather than a lambda.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.view.LayoutInflater
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.FragmentImagePreviewBinding

object ImagePreviewFragmentInflater : (LayoutInflater) -> FragmentImagePreviewBinding {
    override fun invoke(inflater: LayoutInflater): FragmentImagePreviewBinding {
        return FragmentImagePreviewBinding.inflate(inflater)
    }
}
