/* Stand-in for ML Kit's digital-ink recognizer options (ML Kit is not served). */
package com.google.mlkit.vision.digitalink.recognition;

public class DigitalInkRecognizerOptions {
    private DigitalInkRecognizerOptions() {
    }

    public static Builder builder(DigitalInkRecognitionModel model) {
        return new Builder();
    }

    public static class Builder {
        public DigitalInkRecognizerOptions build() {
            return new DigitalInkRecognizerOptions();
        }
    }
}
