/* Stand-in for the stkouyu scoring engine's request: what is to be read and what the result carries. */
package com.stkouyu.setting;

public class RecordSetting {
    private final String coreType;
    private String refText;
    private String refPinyin;
    private String dict_type;
    private String dict_dialect;
    private String keypoints;
    private double keypoints_weight;
    private int qType;
    private int readtypeDiagnosis;
    private int realtime_feedback;
    private boolean needAttachAudioUrlInResult;
    private boolean needRequestParamsInResult;
    private boolean needWordScoreInParagraph;

    public RecordSetting(String coreType, String refText) {
        this.coreType = coreType;
        this.refText = refText;
    }

    public String getCoreType() {
        return coreType;
    }

    public String getRefText() {
        return refText;
    }

    public void setRefText(String refText) {
        this.refText = refText;
    }

    public String getRefPinyin() {
        return refPinyin;
    }

    public void setRefPinyin(String refPinyin) {
        this.refPinyin = refPinyin;
    }

    public String getDict_type() {
        return dict_type;
    }

    public void setDict_type(String dictType) {
        this.dict_type = dictType;
    }

    public void setDict_dialect(String dictDialect) {
        this.dict_dialect = dictDialect;
    }

    public void setKeypoints(String keypoints) {
        this.keypoints = keypoints;
    }

    public void setKeypoints_weight(double weight) {
        this.keypoints_weight = weight;
    }

    public void setqType(int qType) {
        this.qType = qType;
    }

    public int getReadtypeDiagnosis() {
        return readtypeDiagnosis;
    }

    public void setReadtypeDiagnosis(int readtypeDiagnosis) {
        this.readtypeDiagnosis = readtypeDiagnosis;
    }

    public int getRealtime_feedback() {
        return realtime_feedback;
    }

    public void setRealtime_feedback(int realtimeFeedback) {
        this.realtime_feedback = realtimeFeedback;
    }

    public boolean getNeedAttachAudioUrlInResult() {
        return needAttachAudioUrlInResult;
    }

    public void setNeedAttachAudioUrlInResult(boolean need) {
        this.needAttachAudioUrlInResult = need;
    }

    public boolean getNeedRequestParamsInResult() {
        return needRequestParamsInResult;
    }

    public void setNeedRequestParamsInResult(boolean need) {
        this.needRequestParamsInResult = need;
    }

    public void setNeedWordScoreInParagraph(boolean need) {
        this.needWordScoreInParagraph = need;
    }

    @Override
    public String toString() {
        return "RecordSetting{coreType=" + coreType + ", refText=" + refText + ", refPinyin=" + refPinyin + "}";
    }
}
