package requests;

import app.actions.SyncConversations;

import ek.RequestException;

import x9.MessageLogEntryMapper;

public final class ResumeWithConfig extends hg.c_2 {
    public SyncConversations action;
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
