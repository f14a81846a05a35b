/*
 * Builds a lookup from a SkuState ordinal to a switch case number: MAY_PURCHASE gives 1, PENDING
 * gives 2, and any other constant keeps 0.
 */
package app.donate;

import com.zenretia.ismyserveronline.models.billing.SkuState;

public abstract class SkuStateSwitchMap {
  public static final int[] $SwitchMap$com$zenretia$ismyserveronline$models$billing$SkuState;

  // Maps SkuState constants to their switch case labels
  static {
    int[] mapping = new int[SkuState.values().length];
    try {
      mapping[SkuState.MAY_PURCHASE.ordinal()] = 1;
    } catch (NoSuchFieldError noSuchFieldError) {}
    try {
      mapping[SkuState.PENDING.ordinal()] = 2;
    } catch (NoSuchFieldError noSuchFieldError) {}
    $SwitchMap$com$zenretia$ismyserveronline$models$billing$SkuState = mapping;
  }
}
