package network

import java.io.IOException

/** The server answered a kit call with the HTTP error status [statusCode]. */
class HttpException(val statusCode: Int, cause: Throwable? = null) : IOException("HTTP $statusCode", cause)
