package app.bootstrap

/** A step of oj.ResumeProcessor that failed, with its [cause]; unchecked, as the processor's continuation throws it. */
class BootstrapException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)
