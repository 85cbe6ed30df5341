// Stand-in for AndroidX Credentials' Play services provider (compiled into the app; served, but a sign-in service: a plain stand-in)'s request result under its shrunk name.
package t3;

public class j_2 {}
