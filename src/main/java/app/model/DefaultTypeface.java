/*
 * Final subclass of n9.b_2 with one eagerly created INSTANCE.
 */
package app.model;

public final class DefaultTypeface extends n9.b_2 {
    public static final DefaultTypeface INSTANCE = new DefaultTypeface();
}
