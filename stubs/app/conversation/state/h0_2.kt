// Stand-in for a class of a library compiled into the app under its short name: PlatformCompat's kind 20 takes it.
// Library: not named by the first commit; no use of it tells which library it is.
package app.conversation.state

class h0_2
