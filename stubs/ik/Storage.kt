// Stand-in for a storage type that TaggedDelegate only holds.
package ik

interface Storage
