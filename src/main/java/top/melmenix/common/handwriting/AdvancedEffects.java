/*
 * Holds process-wide on/off switches for handwriting effects behind a singleton. INSTANCE has no
 * state of its own: every getter and setter reads or writes a static field, so a change made
 * through any reference is seen everywhere. Only enableKaiShuOptimization starts true, and
 * resetToDefault restores that same starting set. Each flag has two setters, setX and setEnableX,
 * and both write the same field.
 */
package top.melmenix.common.handwriting;

import org.jetbrains.annotations.NotNull;

public final class AdvancedEffects {
   @NotNull
   public static final AdvancedEffects INSTANCE;
   /**
    * Static booleans start false, so DynamicNib, PressureTaper, SmartJoins and XingShu stay off
    * until a setter runs.
    */
   private static boolean enableDynamicNib;
   private static boolean enableKaiShuOptimization;
   private static boolean enablePressureTaper;
   private static boolean enableSmartJoins;
   private static boolean enableXingShuOptimization;

   static {
      INSTANCE = new AdvancedEffects();
      // This is the one flag that is on by default, and resetToDefault must be kept in step with
      // this line.
      enableKaiShuOptimization = true;
   }

   private AdvancedEffects() {
   }

   public final boolean getEnableDynamicNib() {
      return enableDynamicNib;
   }

   public final boolean getEnableKaiShuOptimization() {
      return enableKaiShuOptimization;
   }

   public final boolean getEnablePressureTaper() {
      return enablePressureTaper;
   }

   public final boolean getEnableSmartJoins() {
      return enableSmartJoins;
   }

   public final boolean getEnableXingShuOptimization() {
      return enableXingShuOptimization;
   }

   /**
    * Writes all five flags, not only the ones that changed, so the result is the same whatever the
    * prior state.
    */
   public final void resetToDefault() {
      enableDynamicNib = false;
      enablePressureTaper = false;
      enableSmartJoins = false;
      enableKaiShuOptimization = true;
      enableXingShuOptimization = false;
   }

   public final void setDynamicNib(boolean enableDynamicNib) {
      AdvancedEffects.enableDynamicNib = enableDynamicNib;
   }

   public final void setEnableDynamicNib(boolean enableDynamicNib) {
      AdvancedEffects.enableDynamicNib = enableDynamicNib;
   }

   public final void setEnableKaiShuOptimization(boolean enableKaiShuOptimization) {
      AdvancedEffects.enableKaiShuOptimization = enableKaiShuOptimization;
   }

   public final void setEnablePressureTaper(boolean enablePressureTaper) {
      AdvancedEffects.enablePressureTaper = enablePressureTaper;
   }

   public final void setEnableSmartJoins(boolean enableSmartJoins) {
      AdvancedEffects.enableSmartJoins = enableSmartJoins;
   }

   public final void setEnableXingShuOptimization(boolean enableXingShuOptimization) {
      AdvancedEffects.enableXingShuOptimization = enableXingShuOptimization;
   }

   public final void setKaiShuOptimization(boolean enableKaiShuOptimization) {
      AdvancedEffects.enableKaiShuOptimization = enableKaiShuOptimization;
   }

   public final void setPressureTaper(boolean enablePressureTaper) {
      AdvancedEffects.enablePressureTaper = enablePressureTaper;
   }

   public final void setSmartJoins(boolean enableSmartJoins) {
      AdvancedEffects.enableSmartJoins = enableSmartJoins;
   }

   public final void setXingShuOptimization(boolean enableXingShuOptimization) {
      AdvancedEffects.enableXingShuOptimization = enableXingShuOptimization;
   }
}
