// Stand-in for a shrunk serializer that only SupportSerializerFactory's kind 14 reads (see rj.UnknownSerializer).
// Library: kotlinx.serialization (served) serializers of classes the first commit does not name.
package sj

object a_2 : rj.UnknownSerializer("sj.a_2")
