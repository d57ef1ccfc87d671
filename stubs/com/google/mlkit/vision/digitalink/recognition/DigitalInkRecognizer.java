/* Stand-in for ML Kit's digital-ink recognizer (ML Kit is not served). */
package com.google.mlkit.vision.digitalink.recognition;

import java.io.Closeable;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.digitalink.common.RecognitionResult;

public interface DigitalInkRecognizer extends Closeable {
    Task<RecognitionResult> recognize(Ink ink);

    @Override
    default void close() {
    }
}
