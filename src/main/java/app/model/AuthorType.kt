package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Who wrote a message: the user of this app or the business; [value] is the role's name on the wire. */
@Serializable
enum class AuthorType(val value: String) {
    @SerialName("appUser") USER("appUser"),
    @SerialName("business") BUSINESS("business"),
}
