// Stand-in for AndroidX Activity's result contracts under the shrunk name the permission requester uses;
// kind 3 is RequestPermission, handed on to the served contract.
package androidx.fragment.app

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class d1_2(val kind: Int) : ActivityResultContract<String, Boolean>() {
    private val contract = ActivityResultContracts.RequestPermission()

    override fun createIntent(context: Context, input: String): Intent = contract.createIntent(context, input)

    override fun getSynchronousResult(context: Context, input: String) = contract.getSynchronousResult(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = contract.parseResult(resultCode, intent)
}
