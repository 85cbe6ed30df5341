package errors

/** A result of a kind the code has no case for. */
class UnhandledCaseException(val code: Int) : IllegalStateException("Unhandled case $code")
