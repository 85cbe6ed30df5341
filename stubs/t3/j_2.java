// Stand-in for AndroidX Credentials' Play services provider (compiled into the app; not served)'s request result under its shrunk name.
package t3;

public class j_2 {}
