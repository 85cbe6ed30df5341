// Stands in for kotlinx.coroutines' CoroutineDispatcher under the name the code uses.
package dispatchers

typealias DescriptorPayload = kotlinx.coroutines.CoroutineDispatcher
