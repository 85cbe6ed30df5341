// A library's fragment reference and the provider a TaggedHolder of another kind holds, under their short names;
// their bodies are not in the sources: the provider keeps the holder it was built from.
// Library: not named by the first commit; no use of it tells which library it is.
package fragments

class FragmentRef

class FragmentProvider(val owner: Any?)
