/* Stand-in for ML Kit's digital-ink model identifier (ML Kit is not served): any well-formed language tag names a model. */
package com.google.mlkit.vision.digitalink.recognition;

import com.google.mlkit.common.MlKitException;

public class DigitalInkRecognitionModelIdentifier {
    private static final int INVALID_ARGUMENT = 3;

    private final String languageTag;

    private DigitalInkRecognitionModelIdentifier(String languageTag) {
        this.languageTag = languageTag;
    }

    public static DigitalInkRecognitionModelIdentifier fromLanguageTag(String languageTag) throws MlKitException {
        if (languageTag == null || !languageTag.matches("[A-Za-z]{2,3}(-[A-Za-z0-9]{2,8})*")) {
            throw new MlKitException("not a language tag: " + languageTag, INVALID_ARGUMENT);
        }
        return new DigitalInkRecognitionModelIdentifier(languageTag);
    }
}
