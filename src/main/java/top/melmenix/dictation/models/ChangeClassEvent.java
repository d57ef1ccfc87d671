/*
 * Carries the ClassListBean chosen on a class switch. The model may be null, so receivers must
 * check it before use.
 */
package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

import org.jetbrains.annotations.Nullable;

/**
 * 切换班级
 */
public final class ChangeClassEvent implements BusEvent {
    @Nullable
    private final ClassListBean model;

    public ChangeClassEvent(@Nullable ClassListBean model) {
        this.model = model;
    }

    @Nullable
    public final ClassListBean getModel() {
        return model;
    }
}
