// A library's component that TaggedHolder kind 11 provides, built from the application context and two factories;
// its body is not in the sources.
// Library: not named by the first commit; no use of it tells which library it is.
package notifications

import android.content.Context
import factories.FirstFactory
import factories.SecondFactory

class LocalNotificationHandler(val context: Context, val first: FirstFactory, val second: SecondFactory, val kind: Int)
