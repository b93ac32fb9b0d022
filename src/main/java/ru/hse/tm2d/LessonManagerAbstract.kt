/*
 * Lets a lesson coroutine pause until a polled condition holds, and lets the lesson be aborted.
 * suspendUntilCondition stores the continuation and starts a main-scope polling job;
 * resumeInnerCont resumes and clears it under a lock. returnToSelectLesson sets stopped, cancels
 * both jobs, releases any waiting caller, then runs goBack.
 */
package ru.hse.tm2d

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

abstract class LessonManagerAbstract(protected open val goBack: () -> Unit) {

    protected var stopped = false
    private var innerCont: Continuation<Unit>? = null
    private var innerJob: Job? = null
    protected var currentJob: Job? = null

    private val lock = ReentrantLock()

    fun resumeInnerCont() {
        lock.withLock {
            innerCont?.resumeWith(Result.success(Unit))
            // Clearing under the lock makes a second call, from the poller or
            // returnToSelectLesson, a no-op instead of resuming one continuation twice.
            innerCont = null
        }
    }

    protected fun returnToSelectLesson() {
        stopped = true
        currentJob?.takeIf { !it.isCompleted }?.cancel()
        innerJob?.takeIf { !it.isCompleted }?.cancel()
        resumeInnerCont()
        goBack()
    }

    suspend fun suspendUntilCondition(condition: () -> Boolean) {
        suspendCoroutine<Unit> {
            innerCont = it
            // Polls the condition once a second until it holds
            innerJob = MainScope().launch {
                while (isActive) {
                    delay(1000)
                    if (condition()) {
                        resumeInnerCont()
                        break
                    }
                }
            }
        }
    }
}
