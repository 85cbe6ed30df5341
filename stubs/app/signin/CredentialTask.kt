// Stand-in for a compiled library's runnable that hands a task event to its holder (kind 0).
// Library: AndroidX Credentials (served, but a sign-in service: a plain stand-in).
package app.signin

import app.credentials.CredentialsHolder

class CredentialTask(private val holder: CredentialsHolder, private val event: Any, private val kind: Int) : Runnable {
    override fun run() = holder.onEvent(event)
}
