// Stand-in for Play services' tasks (com.google.android.gms.tasks), which are not served: an already finished result
// or failure that hands itself to each listener at once.
package com.google.android.gms.tasks

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

class Task<T> private constructor(val result: T?, val exception: Exception?) {
    val isSuccessful: Boolean get() = exception == null

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> = also { listener.onComplete(it) }

    companion object {
        fun <T> succeeded(result: T): Task<T> = Task(result, null)
        fun <T> failed(e: Exception): Task<T> = Task(null, e)
    }
}
