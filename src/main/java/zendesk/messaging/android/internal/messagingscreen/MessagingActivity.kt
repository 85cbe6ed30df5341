package zendesk.messaging.android.internal.messagingscreen

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.messaging.permission.PermissionRequester
import app.conversation2.ConversationsListFragment
import com.allwin.R
import permissions.PermissionsCallback
import screen.MessagingScreenViewModel

/**
 * Hosts the messaging screens in one container: the conversations list first, then the conversation
 * opened from it. [EXTRA_CREDENTIALS] names the channel credentials the screens connect with.
 */
class MessagingActivity : AppCompatActivity() {
    internal val permissionRequester = PermissionRequester(activityResultRegistry, this).also { lifecycle.addObserver(it) }

    /** A reload shows the conversations list afresh. */
    val messagingScreenViewModel = MessagingScreenViewModel {
        supportFragmentManager.beginTransaction()
            .replace(R.id.zma_messaging_container, ConversationsListFragment.newInstance(intent.getStringExtra(EXTRA_CREDENTIALS).orEmpty()))
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.zma_messaging_container })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.zma_messaging_container, ConversationsListFragment.newInstance(intent.getStringExtra(EXTRA_CREDENTIALS).orEmpty()))
                .commit()
        }
    }

    /** Asks the user for [permission] (the screens' camera, gallery and notification requests); [callback] is told the answer. */
    fun requestPermission(permission: String, callback: PermissionsCallback?) = permissionRequester.requestPermission(permission, callback)

    companion object {
        const val EXTRA_CREDENTIALS = "MessagingActivity.EXTRA_CREDENTIALS"
    }
}
