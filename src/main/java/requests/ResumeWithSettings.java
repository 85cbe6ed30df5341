/*
 * Holds a UserMergeReceived action and the last result between calls to
 * MessageLogEntryMapper.resumeWithSettings; invokeSuspend saves its argument, sets label's sign
 * bit and calls resumeWithSettings with null and itself.
 */
package requests;

import app.actions.UserMergeReceived;

import app.processing.MessageLogEntryMapper;

public final class ResumeWithSettings extends hg.c_2 {
    public UserMergeReceived action;
    public Object result;
    public final MessageLogEntryMapper mapper;
    public int label;

    public ResumeWithSettings(MessageLogEntryMapper mapper, hg.c_2 completion) {
        super(completion);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return MessageLogEntryMapper.resumeWithSettings(this.mapper, null, this);
    }
}
