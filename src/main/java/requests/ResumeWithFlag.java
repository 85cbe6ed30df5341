/*
 * Holds a message, a value, a Conversation, a resolved flag and the last result between calls to
 * MessageLogEntryMapper.resumeWithFlag; invokeSuspend saves its argument, sets label's sign bit
 * and re-enters with null and itself.
 */
package requests;

import app.model.Conversation;

import app.processing.MessageLogEntryMapper;

public final class ResumeWithFlag extends hg.c_2 {
    public Object message;
    public Object value;
    public Conversation conversation;
    public Object result;
    public final MessageLogEntryMapper mapper;
    public int label;
    public boolean resolved;

    public ResumeWithFlag(MessageLogEntryMapper mapper, hg.c_2 completion) {
        super(completion);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return MessageLogEntryMapper.resumeWithFlag(this.mapper, null, this);
    }
}
