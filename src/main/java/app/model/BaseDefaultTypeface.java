/*
 * Abstract subclass of n9.b_2 that declares no members of its own.
 */
package app.model;

public abstract class BaseDefaultTypeface extends n9.b_2 {}
