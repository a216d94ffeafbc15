/*
 * Represents a brand entry among device infos; it reports TYPE_BRAND and sets its text through the
 * chainable setBrandTxt.
 */
package com.norratix.wearaday.persistent.bean;

public class WearableBrandInfo extends BaseDeviceInfo {
  String brandTxt = "";

  public WearableBrandInfo setBrandTxt(String brandTxt) {
    this.brandTxt = brandTxt;
    return this;
  }

  public String getBrandTxt() {
    return brandTxt;
  }

  @Override public int getType() {
    return TYPE_BRAND;
  }

  @Override public boolean equals(Object obj) {
    // Two brand infos are equal when their brand texts match exactly, as "A" and "A" do.
    if (obj instanceof WearableBrandInfo) {
      WearableBrandInfo brandInfo = (WearableBrandInfo) obj;
      return brandInfo.getBrandTxt().equals(brandTxt);
    }
    return false;
  }
}
