package top.melmenix.dictation.models;

import org.jetbrains.annotations.NotNull;

import top.melmenix.common.adapter.HolderData;

public interface WordOrWordsModel extends HolderData {
    final class DefaultImpls {
        @Deprecated
        public static int getItemType(@NotNull WordOrWordsModel model) {
            // getItemType delegates entirely to HolderData; nothing here changes the item
            // type.
            return HolderData.DefaultImpls.getItemType(model);
        }
    }
}
