package messaging.ui2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Shows a messaging screen in place of the current one, in the container [containerId] of [fragmentManager]. */
class MessagingNavigator(val fragmentManager: FragmentManager, private val containerId: Int) {
    fun show(fragment: Fragment, tag: String) {
        fragmentManager.beginTransaction().replace(containerId, fragment, tag).commit()
    }
}
