package top.melmenix.dictation.models;

import holder.HolderDataDefaults;

import org.jetbrains.annotations.NotNull;

import top.melmenix.common.adapter.HolderData;

public interface WordOrWordsModel extends HolderData {
    final class DefaultImpls {
        @Deprecated
        public static int getItemType(@NotNull WordOrWordsModel model) {
            // getItemType delegates entirely to HolderDataDefaults; nothing here changes the item
            // type.
            return HolderDataDefaults.getItemType(model);
        }
    }
}
