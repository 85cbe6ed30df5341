/*
 * Holds a GetConversations action and the last result between calls to
 * MessageLogEntryMapper.resumeWithSchema; invokeSuspend saves its argument, sets label's sign bit
 * and calls resumeWithSchema with null and itself.
 */
package requests;

import app.actions.GetConversations;

import app.processing.MessageLogEntryMapper;

public final class ResumeWithSchema extends hg.c_2 {
    public GetConversations action;
    public Object result;
    public final MessageLogEntryMapper mapper;
    public int label;

    public ResumeWithSchema(MessageLogEntryMapper mapper, hg.c_2 completion) {
        super(completion);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return MessageLogEntryMapper.resumeWithSchema(this.mapper, null, this);
    }
}
