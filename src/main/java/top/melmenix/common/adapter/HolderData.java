package top.melmenix.common.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

import top.melmenix.common.data.IKeepProguard;

/**
 * Serializable, so every field of an implementing class must also be serializable.
 */
public interface HolderData extends MultiItemEntity, IKeepProguard, Serializable {
    /**
     * The key HolderManager registers the holder under: the hash of the data class's fully qualified name.
     */
    @Override
    default int getItemType() {
        return DefaultImpls.getItemType(this);
    }

    public static final class DefaultImpls {
        public static int getItemType(@NotNull HolderData data) {
            return data.getClass().getName().hashCode();
        }
    }
}
