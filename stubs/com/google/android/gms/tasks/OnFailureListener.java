/* Stand-in for Play services' task failure listener (Play services are not served). */
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
