// Stand-in for a shrunk serializer that only SupportSerializerFactory's kind 14 reads (see rj.UnknownSerializer).
package sj

object a_2 : rj.UnknownSerializer("sj.a_2")
