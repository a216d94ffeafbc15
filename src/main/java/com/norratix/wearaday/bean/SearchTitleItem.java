/*
 * Subclass of BaseItem that declares no members of its own.
 */
package com.norratix.wearaday.bean;

import com.norratix.wearaday.persistent.bean.BaseItem;

public class SearchTitleItem extends BaseItem {
}
