// Stands in for Coil's request Options under the short name the code uses; the served coil class itself.
package resource.request

typealias Options = coil.request.Options
