// Stand-ins for a key storage library's cipher providers (not in the sources) that the web view's merged
// DispatchHandler kinds 19-21 make from a context and options: each keeps what it was given.
// Library: not named by the first commit; no use of it tells which library it is.
package providers

import android.content.Context
import options.ProviderParams

interface KeyProvider

class AesGcmProvider(@JvmField val context: Context, @JvmField val params: ProviderParams) : KeyProvider

class ChaChaProvider(@JvmField val context: Context, @JvmField val params: ProviderParams) : KeyProvider
