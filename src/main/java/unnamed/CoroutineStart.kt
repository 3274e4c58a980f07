/*
 * Starts a suspending lambda, with or without a receiver, as a new coroutine dispatched through
 * the completion's interceptor and started by a cancellable resume. Any throwable raised while
 * creating or starting it reaches the completion as a failure instead of escaping to the caller.
 * The file-level suppression gives access to internal library members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.resumeCancellable

/**
 * Catches every Throwable, so the caller only ever learns of a start failure through completion.
 */
private inline fun runCatchingToCompletion(completion: Continuation<*>, block: Function0<Unit>) {
  try {
    block.invoke()
  }
  catch (e: Throwable) {
    run {
      completion.resumeWith(Result.failure(e))
    }
  }
}

@InternalCoroutinesApi
fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>): Unit = runCatchingToCompletion(completion) {
  // intercepted() wraps the new continuation with the dispatcher from completion's context, and
  // resumeCancellable(Unit) runs the body there.
  createCoroutineUnintercepted(completion).intercepted().resumeCancellable(Unit)
}

fun <R, T> (suspend (R) -> T).startCoroutineCancellable(receiver: R, completion: Continuation<T>): Unit = runCatchingToCompletion(completion) {
  // The receiver is passed to the lambda as its argument; otherwise the same as the receiverless
  // start.
  createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellable(Unit)
}
