package interceptors

/** The header-setting interceptor under the name the session factory uses. */
typealias HeaderInterceptor = network.HeaderInterceptor
