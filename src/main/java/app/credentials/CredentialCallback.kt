/*
 * Delivers Android credential-framework outcomes to one of two callbacks, chosen by which
 * secondary constructor built the receiver. Kind 1 turns a GetCredentialResponse's credential data
 * and type into a CredentialResult for a u0_2, or passes the exception message and type to its b
 * on error. Kind 0 forwards the clear result to an m_2, or an a_2 built from null on error.
 */
package app.credentials

import android.credentials.GetCredentialException
import android.credentials.GetCredentialResponse
import android.os.OutcomeReceiver
import android.util.Log
import k0.u0_2
import app.launch.m_2
import u3.a_2

class CredentialCallback private constructor(val kind: Int, val callback: Any) :
	OutcomeReceiver<Any?, Throwable> {
	constructor(callback: u0_2, provider: FrameworkProvider) : this(1, callback)

	constructor(callback: m_2) : this(0, callback)

	override fun onResult(result: Any?) {
		when (kind) {
			1 -> {
				Log.i("CredManProvService", "GetCredentialResponse returned from framework")

				// Assumes a kind-1 receiver only ever gets a GetCredentialResponse; any other
				// result type throws ClassCastException here.
				val credential = (result as GetCredentialResponse).credential
				val type = credential.type
				val data = credential.data
				(callback as u0_2).onResult(CredentialResult(n9.b_2.r(data, type)))
			}
			else -> {
				Log.i("CredManProvService", "Clear result returned from framework: ")

				(callback as m_2).onResult(result as Void?)
			}
		}
	}

	override fun onError(error: Throwable) {
		when (kind) {
			1 -> {
				Log.i("CredManProvService", "GetCredentialResponse error returned from framework")

				val error = error as GetCredentialException
				(callback as u0_2).b(n9.e_2.T(error.message, error.type))
			}
			else -> {
				Log.i("CredManProvService", "ClearCredentialStateException error returned from framework")

				(callback as m_2).b(a_2(null))
			}
		}
	}
}
