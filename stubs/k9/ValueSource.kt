// Stands in for javax.inject's Provider under the short name the code uses: the served interface.
package k9

typealias ValueSource = javax.inject.Provider<Any>
