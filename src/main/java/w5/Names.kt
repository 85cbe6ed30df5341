package w5

/** The merged runnable under the name the Credentials lambdas of `app.ui.layout.DispatchFunction0` use. */
typealias b_2 = app.dispatch4.DispatchRunnable
