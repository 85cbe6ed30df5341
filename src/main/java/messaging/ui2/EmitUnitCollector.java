/*
 * Flow collector that ignores each emitted value and returns Unit at once without suspending. One
 * shared INSTANCE serves every caller.
 */
package messaging.ui2;

import kotlin.Unit;

public final class EmitUnitCollector implements fh.j_2
{
    public static final EmitUnitCollector INSTANCE ;
    
    static {
        INSTANCE = new EmitUnitCollector();
    }
    
    @Override
    public final Object emit(final Object o, final fg.a_2 continuation) {
        return Unit.INSTANCE;
    }
    
}
