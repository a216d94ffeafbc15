package com.norratix.wearaday.bean.bbs;

import org.json.JSONObject;

/**
 * Wraps a single CommnetsItem so comments can be handled as community items.
 */
public class PostDetailItem extends CommunityBaseItem {

	CommnetsItem commnetsItem;

	public static PostDetailItem fromJson(JSONObject json) {
		PostDetailItem item = new PostDetailItem();
		item.commnetsItem = CommnetsItem.fromJSON(json);
		return item;
	}

	/**
	 * Equal to a PostDetailItem of the same type whose comment is equal; all others fall back to
	 * identity equality.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof PostDetailItem) {
			if (((PostDetailItem) o).getCommnetsItem() != null
					&& ((PostDetailItem) o).getType() == type) {
				if (commnetsItem.equals(((PostDetailItem) o).getCommnetsItem())) {
					return true;
				}
			}
		}
		return super.equals(o);
	}

	public CommnetsItem getCommnetsItem() {
		return commnetsItem;
	}

	public void setCommnetsItem(CommnetsItem commnetsItem) {
		this.commnetsItem = commnetsItem;
	}

}
