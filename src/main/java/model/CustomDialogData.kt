package model

/**
 * Texts and actions of [com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.dialogs.CustomDialogFragment].
 * A null positiveText leaves the confirm button without a listener.
 */
data class CustomDialogData(
    val title: String,
    val message: String,
    val positiveText: String?,
    val negativeText: String,
    val onPositive: () -> Any?,
    val onNegative: () -> Any?
)
