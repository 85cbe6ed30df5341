/*
 * Holds a DownloadAttachmentAction, an AttachmentDownloader, two strings and the last result
 * between calls to MessageLogEntryMapper.resumeWithRetry; invokeSuspend saves its argument, sets
 * label's sign bit so only the low 31 bits keep their value, and calls resumeWithRetry with null
 * and itself.
 */
package requests;

import app.actions.DownloadAttachmentAction;

import app.attachments.AttachmentDownloader;

import app.processing.MessageLogEntryMapper;

public final class ResumeWithRetry extends hg.c_2 {
    public DownloadAttachmentAction action;
    public Object result;
    public final MessageLogEntryMapper mapper;
    public AttachmentDownloader downloader;
    public String name;
    public int label;
    public String text;

    public ResumeWithRetry(MessageLogEntryMapper mapper, hg.c_2 completion) {
        super(completion);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return MessageLogEntryMapper.resumeWithRetry(this.mapper, null, this);
    }
}
