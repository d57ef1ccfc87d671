/* Stand-in for ML Kit's digital-ink entry point (its recognizer is a native engine that is not here): recognition answers with no candidates. */
package com.google.mlkit.vision.digitalink.recognition;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.digitalink.common.RecognitionResult;

import java.util.ArrayList;

public class DigitalInkRecognition {
    public static DigitalInkRecognizer getClient(DigitalInkRecognizerOptions options) {
        return ink -> Tasks.forResult(new RecognitionResult(new ArrayList<>()));
    }
}
