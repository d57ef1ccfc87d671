package top.melmenix.common.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import holder.HolderDataUtils;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

import top.melmenix.common.data.IKeepProguard;

/**
 * Serializable, so every field of an implementing class must also be serializable.
 */
public interface HolderData extends MultiItemEntity, IKeepProguard, Serializable {
    @Override
    int getItemType();

    public static final class DefaultImpls {
        @Deprecated
        public static int getItemType(@NotNull HolderData data) {
            return HolderDataUtils.getItemType(data);
        }
    }
}
