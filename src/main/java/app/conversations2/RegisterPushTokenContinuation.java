/*
 * Holds a page key for resuming ConversationRepository.registerPushToken; its result and label
 * fields use underscore names.
 */
package app.conversations2;

public final class RegisterPushTokenContinuation extends hg.c_2 {
    public Object _result;
    public int _label;
    public String pageKey;
    public final ConversationRepository owner;
    public RegisterPushTokenContinuation(ConversationRepository o, hg.c_2 c) { super(c); owner = o; }
    /**
     * registerPushToken gets five nulls and this as the sixth argument, after the sign bit of
     * _label is set.
     */
    @Override public final Object invokeSuspend(Object r) { this._result = r; this._label |= 0x80000000;
        return owner.registerPushToken(null, null, null, null, null, this); }
}
