package jm

/** A tracker's owner (androidx.lifecycle.k0_2 case 20): its events d. */
class a0_2(@JvmField val d: bk.Events)
