package retryerror

/** Another name of the retry error's rendering. */
typealias RetryErrorRendering = retry.RetryErrorRendering
