/* Stand-in for ML Kit's digital-ink recognizer (ML Kit is not served). */
package com.google.mlkit.vision.digitalink.recognition;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.digitalink.common.RecognitionResult;

public interface DigitalInkRecognizer {
    Task<RecognitionResult> recognize(Ink ink);
}
