/*
 * Holds a ConnectionStatus and the last result between calls to
 * MessageLogEntryMapper.resumeWithRoute; invokeSuspend saves its argument, sets label's sign bit
 * and passes only the mapper and itself.
 */
package requests;

import app.conversation.state.ConnectionStatus;

import app.processing.MessageLogEntryMapper;

public final class ResumeWithRoute extends hg.c_2 {
    public ConnectionStatus status;
    public Object result;
    public final MessageLogEntryMapper mapper;
    public int label;

    public ResumeWithRoute(MessageLogEntryMapper mapper, hg.c_2 completion) {
        super(completion);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return MessageLogEntryMapper.resumeWithRoute(this.mapper, this);
    }
}
