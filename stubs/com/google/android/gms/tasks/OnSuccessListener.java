/* Stand-in for Play services' task success listener (Play services are not served). */
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
