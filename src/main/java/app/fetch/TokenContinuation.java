/*
 * Resume frame for MessageLogEntryMapper.fetchToken: it keeps the resumed value in result, sets
 * the sign bit of state to mark a resumption, and calls fetchToken with only itself.
 */
package app.fetch;

import cg.t_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import x9.MessageLogEntryMapper;

public final class TokenContinuation extends ContinuationImpl {
    public final MessageLogEntryMapper owner;
    public int state;
    public Object result;
    public String key;

    public TokenContinuation(MessageLogEntryMapper param, ContinuationImpl cont) {
        super(cont);
        this.owner = param;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.result = input;
        this.state |= Integer.MIN_VALUE;
        Object r = owner.fetchToken(this);
        // The suspension marker goes back unwrapped, while other results come back inside a new
        // t_2. The key field is not touched here.
        if (r == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return r;
        }
        return new t_2(r);
    }
}
