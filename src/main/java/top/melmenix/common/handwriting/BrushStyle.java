/*
 * Lists the three brush styles; getEntries returns a list of the constants, built once from
 * values() in declaration order.
 */
package top.melmenix.common.handwriting;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BrushStyle {
   Default,
   CalligraphySoft,
   CalligraphyStrong;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<BrushStyle> getEntries() {
      return $ENTRIES;
   }
}
