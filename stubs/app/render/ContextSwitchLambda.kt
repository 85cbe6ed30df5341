// Stand-in for a compiled library lambda over a context (its kind 0), which `SwitchLambda` id 0 makes.
// Library: not named by the first commit; no use of it tells which library it is.
package app.render

import android.content.Context

class ContextSwitchLambda(val context: Context, val kind: Int)
