/*
 * Holds a GetConversation action and the last result between calls to
 * MessageLogEntryMapper.resumeWithProgress; invokeSuspend saves its argument, sets label's sign
 * bit and calls resumeWithProgress with null and itself.
 */
package requests;

import app.actions.GetConversation;

import app.processing.MessageLogEntryMapper;

public final class ResumeWithProgress extends hg.c_2 {
    public GetConversation action;
    public Object result;
    public final MessageLogEntryMapper mapper;
    public int label;

    public ResumeWithProgress(MessageLogEntryMapper mapper, hg.c_2 completion) {
        super(completion);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return MessageLogEntryMapper.resumeWithProgress(this.mapper, null, this);
    }
}
