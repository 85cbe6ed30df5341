// Stands in for the transport runtime's event priority (served in transport-runtime, whose class the code's calls don't fit).
package ranking;

public enum Tier {
    DEFAULT,
    VERY_LOW,
    HIGHEST,
}
