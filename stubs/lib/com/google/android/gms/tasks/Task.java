// Stand-in for com.google.android.gms.tasks.Task.
package com.google.android.gms.tasks;

/**
 * The real Task also offers isComplete, isCanceled and success, failure and continuation calls.
 */
public abstract class Task<TResult> {
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();
}
