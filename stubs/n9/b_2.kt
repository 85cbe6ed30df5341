// Stand-in for the base class of the default typeface (app.model.DefaultTypeface, BaseDefaultTypeface) under its short
// name, from a UI library whose body is not in the sources; nothing calls a member of it, so it declares none.
package n9

abstract class b_2
