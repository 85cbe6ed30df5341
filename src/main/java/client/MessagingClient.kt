package client

/** The messaging's HTTP client. */
typealias MessagingClient = okhttp3.OkHttpClient
