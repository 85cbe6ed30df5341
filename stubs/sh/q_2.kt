// Stand-in for a block of a library compiled into the app under its short name: PlatformCompat's kind 12 takes it.
// Library: not named by the first commit; no use of it tells which library it is.
package sh

class q_2
