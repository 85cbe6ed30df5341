// Stand-in for a kotlinx.coroutines value holder under its shrunk name.
package ch;

public interface b0_2 {
    Object v();
}
