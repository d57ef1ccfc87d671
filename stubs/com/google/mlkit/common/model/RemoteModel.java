/* Stand-in for ML Kit's downloadable model (ML Kit is not served). */
package com.google.mlkit.common.model;

public abstract class RemoteModel {
}
