// Stand-in for the web view plug-in's Pigeon instance manager under its shrunk name: the instances it holds.
package p9;

public class c_2 {
    public final java.util.Set<Object> instances = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    public boolean d(Object instance) {
        return instances.contains(instance);
    }
}
