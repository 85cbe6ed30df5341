// Stand-in for a library factory interface compiled into the app (not in the sources): makes an empty container.
package containers

interface ContainerFactory {
    fun newContainer(): Any
}
