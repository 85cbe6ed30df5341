package client

/** A kit operation's outcome under the names the conversations list's bodies match it by. */
typealias OperationSuccess = app.conversation.state.OperationResult.Success
typealias OperationFailure = app.conversation.state.OperationResult.Failure
