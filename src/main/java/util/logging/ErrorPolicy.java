/*
 * Three constants with ordinals STRICT 0, LOG 1, QUIET 2.
 */
package util.logging;

public enum ErrorPolicy {
    STRICT,

    LOG,

    QUIET;
}
