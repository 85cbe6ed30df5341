// Stand-in for a compiled library's holder of the Handler its delayed tasks are posted on (Firebase/ExoPlayer).
package app.handlers

import android.os.Handler

class HandlerHolder(val handler: Handler)
