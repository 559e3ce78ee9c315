/*
 * Picks the ordering from sortOrder and casts both arguments to that order's type, so mixed types
 * throw ClassCastException.
 */
package comparators

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.AppsData
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.ImagesData

/**
 * sortOrder 8 orders images newest first; 9 orders apps by name.
 */
class AppsSortComparator(private val sortOrder: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = when (sortOrder) {
        // Comparing b to a puts larger lastModifies first.
        8 -> (b as ImagesData).lastModifies.compareTo((a as ImagesData).lastModifies)
        else -> compareValues((a as AppsData).appName, (b as AppsData).appName)
    }
}
