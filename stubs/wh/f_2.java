// Stand-in for OkHttp's DiskLruCache under its shrunk name: [I] set after a write error.
package wh;

public class f_2 {
    public boolean I;
}
