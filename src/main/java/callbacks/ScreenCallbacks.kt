/*
 * Builds each default screen callback once, when the object is first used, so every default that
 * names one shares that same instance; the number passed to each handler class keeps its instances
 * apart.
 */
package callbacks

import common.DefaultBiHandler
import form.DefaultHandler
import model.DefaultCallback

/** The conversation screen's default callbacks that all its defaults share; each does nothing. */
object ScreenCallbacks {
    @JvmField val ON_ACTION: (Any?) -> Unit = DefaultHandler(0)
    @JvmField val ON_FILE: (Any?) -> Unit = DefaultHandler(1)
    @JvmField val ON_FORM: (Any?) -> Unit = DefaultHandler(2)
    @JvmField val ON_DOWNLOAD: (Any?) -> Unit = DefaultHandler(3)
    @JvmField val ON_OPEN: (Any?) -> Unit = DefaultHandler(4)
    @JvmField val ON_CLOSE: () -> Unit = DefaultCallback(0)
    @JvmField val ON_SUBMIT: (Any?, Any?) -> Unit = DefaultBiHandler(0)
    @JvmField val ON_PREVIEW: (Any?, Any?) -> Unit = DefaultBiHandler(1)
}
