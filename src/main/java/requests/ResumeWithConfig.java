/*
 * Holds a RefreshConversations action and the last result for
 * MessageLogEntryMapper.resumeWithConfig; invokeSuspend saves its argument, sets label's top bit
 * and re-enters resumeWithConfig, whose RequestException passes straight out to the caller.
 */
package requests;

import app.actions.RefreshConversations;

import ek.RequestException;

import app.processing.MessageLogEntryMapper;

public final class ResumeWithConfig extends hg.c_2 {
    public RefreshConversations action;
    public Object result;
    public final MessageLogEntryMapper mapper;
    public int label;

    public ResumeWithConfig(MessageLogEntryMapper mapper, hg.c_2 completion) {
        super(completion);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws RequestException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MessageLogEntryMapper.resumeWithConfig(this.mapper, null, this);
    }
}
