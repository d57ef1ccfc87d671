package top.melmenix.common.handwriting;

import rc.d_2;

public final class JsonKt {
   static final double roundToOneDecimal(float value) {
      return d_2.L0(value * 10.0F) / 10.0D;
   }
}
