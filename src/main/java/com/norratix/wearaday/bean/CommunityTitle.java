/*
 * Subtype of CommunityBaseItem that adds no members, so it differs from the base only by its
 * runtime type.
 */
package com.norratix.wearaday.bean;

import com.norratix.wearaday.bean.bbs.CommunityBaseItem;

public class CommunityTitle extends CommunityBaseItem {
}
