// Stand-in for Compose (compiled into the app; not on this class path)'s TextFieldValue change under its shrunk name.
package app.text;

public class b0_2 {}
