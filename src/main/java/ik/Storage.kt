// The messaging SDK's storage type (package ik, beside its conversation store ik.b_2); TaggedDelegate kind 13 holds one.
package ik

interface Storage
