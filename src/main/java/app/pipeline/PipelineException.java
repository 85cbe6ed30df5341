/*
 * Abstract throwable outside Exception, so catch (Exception) blocks never intercept it.
 */
package app.pipeline;

public abstract class PipelineException extends Throwable {
}
