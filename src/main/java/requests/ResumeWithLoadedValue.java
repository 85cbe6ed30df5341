/*
 * Holds a LoadMessages action and the last result between calls to
 * MessageLogEntryMapper.resumeWithLoadedValue; invokeSuspend saves its argument, sets label's sign
 * bit and calls resumeWithLoadedValue with null and itself.
 */
package requests;

import app.actions.LoadMessages;

import app.processing.MessageLogEntryMapper;

public final class ResumeWithLoadedValue extends hg.c_2 {
    public LoadMessages action;
    public Object result;
    public int label;
    public final MessageLogEntryMapper mapper;

    public ResumeWithLoadedValue(MessageLogEntryMapper mapper, hg.c_2 completion) {
        super(completion);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return MessageLogEntryMapper.resumeWithLoadedValue(this.mapper, null, this);
    }
}
