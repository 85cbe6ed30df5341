// Stand-in for the set of feature names that a provider reports (the return of MessagingHelpers.getFeatureSet, one of the
// merged class's library bodies); no other use in the first commit tells which library's class it is.
package features

class FeatureSet
