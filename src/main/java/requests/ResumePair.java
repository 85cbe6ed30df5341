/*
 * Holds two MessageSnapshot values, a MessageReceived bundle and the last result between calls to
 * MessageLogEntryMapper.resumeWithPair; invokeSuspend records its argument, sets label's sign bit
 * and re-enters resumeWithPair with null and itself.
 */
package requests;

import app.actions.MessageReceived;

import fk.MessageSnapshot;

import app.processing.MessageLogEntryMapper;

public final class ResumePair extends hg.c_2 {
    public MessageSnapshot first;
    public MessageReceived bundle;
    public MessageSnapshot second;
    public Object result;
    public final MessageLogEntryMapper mapper;
    public int label;

    public ResumePair(MessageLogEntryMapper mapper, hg.c_2 completion) {
        super(completion);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MessageLogEntryMapper.resumeWithPair(this.mapper, null, this);
    }
}
