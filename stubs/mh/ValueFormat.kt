// Stand-in for a format type that TaggedDelegate only holds.
package mh

interface ValueFormat
