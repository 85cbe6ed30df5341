/*
 * Holds a GetWaitTimeForConversation action and the last result between calls to
 * MessageLogEntryMapper.resumeWithSession; invokeSuspend saves its argument, sets label's sign bit
 * and calls resumeWithSession with null and itself.
 */
package requests;

import app.actions.GetWaitTimeForConversation;

import app.processing.MessageLogEntryMapper;

public final class ResumeWithSession extends hg.c_2 {
    public GetWaitTimeForConversation action;
    public Object result;
    public final MessageLogEntryMapper mapper;
    public int label;

    public ResumeWithSession(MessageLogEntryMapper mapper, hg.c_2 completion) {
        super(completion);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return MessageLogEntryMapper.resumeWithSession(this.mapper, null, this);
    }
}
