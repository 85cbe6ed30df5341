// Stand-in for AndroidX Credentials' CredentialManagerCallback under a short name (not served): gets a
// request's result or its error (`b`).
package k0

interface u0_2 {
    fun onResult(result: Any?)

    fun b(error: Any?)
}
