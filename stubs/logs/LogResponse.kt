// Stand-ins for Firebase transport's batched log request and the backend's answer (compiled into the app; not
// on this class path).
package logs

import java.io.Reader
import org.json.JSONObject

/** The log events sent in one request. */
class BatchRequest(@JvmField val events: List<Any?>)

/** How long the backend asks the client to wait before its next request. */
class LogResponse(@JvmField val waitMillis: Long) {
    companion object {
        @JvmStatic
        fun parse(reader: Reader): LogResponse =
            LogResponse(JSONObject(reader.readText()).optString("nextRequestWaitMillis").toLongOrNull() ?: 0L)
    }
}
