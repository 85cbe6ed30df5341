/*
 * Declares the steps of one HTTP exchange: writing request headers and a body of a given length,
 * flushing and finishing the request, reading response headers, length and body, and cancelling.
 * Request steps take a MessageLogEntryMapper, and response steps take an HttpResponse.
 */
package app.transport;

import java.io.IOException;

import app.io.ByteSource;
import app.io.Connection;

import app.http.HttpResponse;
import app.http.HttpResponseBuilder;

import app.mapping.MessageLogEntryMapper;

import app.delegate.IntentExtraDelegate;

public interface ExchangeCodec {
  IntentExtraDelegate connection();

  Connection createRequestBody(MessageLogEntryMapper request, long contentLength);

  void writeRequestHeaders(MessageLogEntryMapper request) throws IOException;

  void flushRequest();

  void finishRequest();

  HttpResponseBuilder readResponseHeaders(boolean expectContinue) throws IOException;

  long reportedContentLength(HttpResponse response);

  ByteSource openResponseBodySource(HttpResponse response);

  void cancel();
}
