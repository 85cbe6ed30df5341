// Stand-in for a key storage library's legacy cipher provider (not in the sources); see providers.KeyProvider.
// Library: not named by the first commit; no use of it tells which library it is.
package legacy

import android.content.Context
import options.ProviderParams
import providers.KeyProvider

class LegacyProvider(@JvmField val context: Context, @JvmField val params: ProviderParams) : KeyProvider
