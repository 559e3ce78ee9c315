package callback

import android.view.ViewGroup

/** Creates the binding of a list row. */
fun interface ViewCreator {
    fun invoke(parent: ViewGroup, viewType: Int): Any?
}
