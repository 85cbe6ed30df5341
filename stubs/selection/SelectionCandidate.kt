// Stand-in for the candidate that MessagingHelpers.accepts (one of the merged class's library bodies) accepts or skips;
// no other use in the first commit tells which library's class it is.
package selection

open class SelectionCandidate
