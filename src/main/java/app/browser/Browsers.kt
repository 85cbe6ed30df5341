/*
 * Lists the packages of enabled apps that can open plain web links, leaving out the Chrome
 * packages named in CHROME_PACKAGES.
 */
package app.browser

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build

object Browsers {

    /**
     * Package names that findNonChromeBrowsers drops from its result.
     */
    val CHROME_PACKAGES = setOf(
            "com.android.chrome",
            "com.chrome.beta",
            "com.chrome.dev",
            "com.google.android.apps.chrome"
    )

    public fun findNonChromeBrowsers(context: Context) : Set<String> {
        // A bare http URI with the BROWSABLE category matches activities that handle web links.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://")).addCategory(Intent.CATEGORY_BROWSABLE)
        val packageManager = context.packageManager
        // From API 33 queryIntentActivities takes ResolveInfoFlags; older releases take the int
        // flag.
        val infos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_ALL.toLong()))
        } else {
            packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL)
        }
        // Maps each match to its package, drops Chrome packages and disabled apps; toSet merges
        // packages with several matching activities.
        return infos.asSequence().map(ResolveInfo::activityInfo).map(ActivityInfo::packageName).filterNot(CHROME_PACKAGES::contains).filter { packageManager.getApplicationInfo(it, 0).enabled }.toSet()
    }
}
