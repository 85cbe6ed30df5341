/*
 * Three-argument suspend lambda whose behaviour is selected by kind. invoke ignores its first two
 * arguments, builds a fresh instance of the same kind around the third argument as its
 * continuation and runs it at once with Unit. invokeSuspend passes the resumed value to a.a_2.T
 * and then returns Unit.
 */
package messaging.ui2;

import config.Constants;
import kotlin.Unit;

public final class ErrorHandlerLambda extends hg.i_2 implements og.c_2
{
    public final int kind;

    public ErrorHandlerLambda(int arity, fg.a_2 continuation, int kind)
    {
        super(arity, continuation);
        this.kind = kind;
    }
    
    @Override
    public final Object invoke(Object object,Object object1,Object object2)
    {
        switch (this.kind)
        {
            case 0:
            {
                fg.a_2 continuation = (fg.a_2) object2;
                // Each call gets its own instance, bound to that call's continuation, so no state
                // is shared between calls.
                return new ErrorHandlerLambda(3,continuation,0).invokeSuspend(Unit.INSTANCE);
            }
            default:
            {
                fg.a_2 continuation = (fg.a_2) object2;
                return new ErrorHandlerLambda(3,continuation,1).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object object)
    {
        switch (this.kind)
        {
            case 0:
            {
                Object coroutineSingletons = gg.a_2.COROUTINE_SUSPENDED;
                a.a_2.T(object);
                int constant = Constants.VALUE;
                return Unit.INSTANCE;
            }
            default:
            {
                Object coroutineSingletons = gg.a_2.COROUTINE_SUSPENDED;
                a.a_2.T(object);
                return Unit.INSTANCE;
            }
        }
    }
}
