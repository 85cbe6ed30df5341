// Stand-in for Play services' ApiException made from a status code under its short name; the served exception.
package fc

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status

class b_2(statusCode: Int, message: String?) : ApiException(Status(statusCode, message))
