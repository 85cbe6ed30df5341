// Stands in for AndroidX lifecycle's CreationExtras.Key under its short name; the served key type itself.
package lifecycle.viewmodel

typealias b_2 = androidx.lifecycle.viewmodel.CreationExtras.Key<*>
