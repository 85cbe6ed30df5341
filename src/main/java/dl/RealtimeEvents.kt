package dl

/** The realtime client's reconnect request (androidx.lifecycle.k0_2 case 17). */
class c_2

/** The realtime client's errors. */
enum class e_2 { CLIENT_CONNECT_FAILED_ERROR, CLIENT_SUBSCRIBE_FAILED_ERROR }
