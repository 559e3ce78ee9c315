package models

import android.app.Dialog

/**
 * What AlarmPremiumDialog hands back: the tag of the button picked (FREE, FREE_FROM_SERVER, PRO,
 * ADS, LIMIT or CROSS) and the dialog.
 */
typealias PremiumDialogConfig = (String, Dialog?) -> Unit
