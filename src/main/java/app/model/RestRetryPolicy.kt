/*
 * Plain holder of REST retry settings, where timeUnit defaults to TimeUnit.SECONDS.
 */
package app.model

import java.util.concurrent.TimeUnit

data class RestRetryPolicy(
    val regular: Int,
    val aggressive: Int,
    val timeUnit: TimeUnit = TimeUnit.SECONDS,
    val backoffMultiplier: Int,
    val maxRetries: Int
)
