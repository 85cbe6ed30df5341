// Stands in for Compose runtime's Composer, as passed to a restartable composable lambda; the code calls no member of it.
package app.runtime;

public interface Composer {
}
