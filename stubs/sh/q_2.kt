// Stand-in for a block of a library compiled into the app under its short name: PlatformCompat's kind 12 takes it.
package sh

class q_2
