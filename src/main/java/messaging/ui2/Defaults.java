/*
 * Empty class that exposes only one eagerly created shared INSTANCE.
 */
package messaging.ui2;

public final class Defaults
{
    public static final Defaults INSTANCE ;
    
    static {
        INSTANCE = new Defaults();
    }
    
}
