// Stand-in for a shrunk serializer that only SupportSerializerFactory's kind 14 reads (see rj.UnknownSerializer).
// Library: not named by the first commit; no use of it tells which library it is.
package sj

object a_2 : rj.UnknownSerializer("sj.a_2")
