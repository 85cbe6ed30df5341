package app.localauth

/**
 * How an authentication runs: [biometricOnly] offers no device credential, [sensitiveTransaction] asks the
 * user to confirm after a passive biometric, [sticky] shows the prompt again when the app comes back.
 */
data class AuthOptions(val biometricOnly: Boolean, val sensitiveTransaction: Boolean, val sticky: Boolean) {
    fun toList(): List<Any?> = listOf(biometricOnly, sensitiveTransaction, sticky)

    companion object {
        fun fromList(list: List<Any?>) = AuthOptions(list[0] as Boolean, list[1] as Boolean, list[2] as Boolean)
    }
}

/** A class of enrolled biometrics; the order is the wire index. */
enum class AuthClassification { WEAK, STRONG }
