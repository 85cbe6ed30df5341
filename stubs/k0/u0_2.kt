// Stand-in for AndroidX Credentials' CredentialManagerCallback under a short name (served, but a sign-in service: a plain stand-in): gets a
// request's result or its error (`b`). The name also serves a class whose text `e` a suspend lambda hands back
// (requests.ResumeWithDispatch, kind 1), so it is a class with that field.
package k0

abstract class u0_2 {
    @JvmField
    var e: Any? = null

    abstract fun onResult(result: Any?)

    abstract fun b(error: Any?)
}
