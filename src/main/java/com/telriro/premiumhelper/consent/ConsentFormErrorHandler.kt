/*
 * Passed as a failure callback, it logs the FormError and resumes the waiting coroutine with it.
 */
package com.telriro.premiumhelper.consent

import com.google.android.ump.FormError

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import timber.log.Timber

internal class ConsentFormErrorHandler(private val continuation: CancellableContinuation<FormError?>) :
    (FormError) -> Unit {
    override fun invoke(error: FormError) {
        Timber.d("ConsentManager: requestConsentInfoUpdate FAILED. Error - ${error.message}")
        // A non-null result marks failure; the success path resumes with null.
        continuation.resume(error)
    }
}
