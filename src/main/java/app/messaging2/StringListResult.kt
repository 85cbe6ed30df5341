/*
 * Pairs a JSON-encoded string with a ResultType, deriving equality, hashing and text form from
 * both fields through null-tolerant helpers.
 */
package app.messaging2

import util.NullSafe

class StringListResult(
    @JvmField val jsonEncodedValue: String?,
    @JvmField val type: ResultType
) {
    override fun equals(other: Any?): Boolean {
        // Requires the exact runtime class, so a subclass instance never equals this one.
        if (other != null && other.javaClass == StringListResult::class.java) {
            if (this !== other) {
                other as StringListResult
                if (!NullSafe.equal(jsonEncodedValue, other.jsonEncodedValue) || !NullSafe.equal(type, other.type)) {
                    return false
                }
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Combines as hash(type) + 31 * (hash(value) + 31 * classHash), so fields are
        // order-sensitive.
        val classHash = StringListResult::class.java.hashCode() * 31
        val valueHash = (NullSafe.hash(jsonEncodedValue) + classHash) * 31
        return NullSafe.hash(type) + valueHash
    }

    override fun toString(): String = "StringListResult(jsonEncodedValue=" + jsonEncodedValue + ", type=" + type + ")"
}
