/*
 * Rounds to one decimal place: 2.46f gives round(24.6)=25, then 2.5.
 */
package top.melmenix.common.handwriting;

public final class JsonKt {
   static final double roundToOneDecimal(float value) {
      return Math.round(value * 10.0F) / 10.0D;
   }
}
