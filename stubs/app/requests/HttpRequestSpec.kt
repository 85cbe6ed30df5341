// Stand-in for the Firebase transport runtime's CCT HTTP request: where [batchRequest] goes, with the API key the extras gave.
package app.requests

import app.logrequest.EventBatchRequest
import java.net.URL

class HttpRequestSpec(val url: URL, val batchRequest: EventBatchRequest, val apiKey: String?, val kind: Int)
