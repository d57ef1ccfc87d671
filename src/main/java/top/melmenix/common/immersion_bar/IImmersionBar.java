/*
 * Declares what a screen owning an ImmersionBar provides; DefaultImpls.initImmersionBar is a
 * static default body that passes the implementer to ImmersionBarHelper.init.
 */
package top.melmenix.common.immersion_bar;

import com.gyf.immersionbar.ImmersionBar;

import immersion.ImmersionBarHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IImmersionBar {
   @Nullable
   ImmersionBar getImmersionBar();

   void initImmersionBar();

   public final class DefaultImpls {
      @Deprecated
      public static void initImmersionBar(@NotNull IImmersionBar bar) {
         ImmersionBarHelper.init(bar);
      }
   }
}
