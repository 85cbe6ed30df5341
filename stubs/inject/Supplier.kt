// Stand-in for javax.inject's Provider under the name the SDK's dispatcher imports; the served type.
package inject

typealias Supplier<T> = javax.inject.Provider<T>
