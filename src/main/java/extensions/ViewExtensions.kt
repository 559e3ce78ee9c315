package extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** The bottom navigation of the main screen, shown or hidden by the screen that is on top. */
fun Activity.showBottomNav(bottomNav: View) = bottomNav.show()

fun Activity.hideBottomNav(bottomNav: View) = bottomNav.hide()

fun Context.showToastMessage(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
