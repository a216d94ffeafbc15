package com.norratix.wearaday.bean.bbs;

/**
 * Common base of the community list items; the type selects the row layout of the adapters that
 * show them.
 */
public class CommunityBaseItem {
	/**
	 * Set by subclasses. Its values must match the row layouts of the adapters.
	 */
	protected int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
