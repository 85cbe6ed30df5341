// Stand-in for Gson's ObjectConstructor (com.google.gson.internal.ObjectConstructor: construct, here newContainer) as
// the merged auth.signin.CollectionFactory implements it with Gson's default containers. Not the served interface:
// the first commit's `public Object newContainer()` carries `@Override`, and Gson's method is construct().
package containers

interface ContainerFactory {
    fun newContainer(): Any
}
