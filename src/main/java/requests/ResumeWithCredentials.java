/*
 * Holds a MarkAsRead action and the last result between calls to
 * MessageLogEntryMapper.resumeWithCredentials; invokeSuspend saves its argument, sets label's sign
 * bit and calls resumeWithCredentials with null and itself.
 */
package requests;

import app.actions.MarkAsRead;

import app.processing.MessageLogEntryMapper;

public final class ResumeWithCredentials extends hg.c_2 {
    public MarkAsRead action;
    public Object result;
    public final MessageLogEntryMapper mapper;
    public int label;

    public ResumeWithCredentials(MessageLogEntryMapper mapper, hg.c_2 completion) {
        super(completion);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return MessageLogEntryMapper.resumeWithCredentials(this.mapper, null, this);
    }
}
