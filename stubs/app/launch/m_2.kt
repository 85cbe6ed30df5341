// Stand-in for AndroidX Credentials' CredentialManagerCallback under another short name: the same as k0.u0_2.
package app.launch

typealias m_2 = k0.u0_2
