// Stand-in for AndroidX Credentials' framework provider (CredentialProviderFrameworkImpl; served, but a sign-in service: a plain stand-in). The
// Credential Manager is a sign-in service that can't be reached: each request for a Google ID credential
// ends as that of a user who cancels the account selector.
package app.credentials

import android.content.Context
import android.credentials.GetCredentialException
import k0.u0_2

class FrameworkProvider(val context: Context) {
    /** Asks for a Google ID credential; [callback] gets a CredentialResult or an error. */
    fun getCredential(filterToAuthorized: Boolean, autoSelectEnabled: Boolean, callback: u0_2) {
        CredentialCallback(callback, this)
            .onError(GetCredentialException(GetCredentialException.TYPE_USER_CANCELED, "The user cancelled the account selector."))
    }
}
