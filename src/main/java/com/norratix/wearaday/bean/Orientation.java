/*
 * Holds a mutable integer id, preset to a fixed number, and a float degree that starts at 0.0.
 */
package com.norratix.wearaday.bean;

public class Orientation {
	int strId = 2131296470;
	float degree = 0.0f;

		public float getDegree() {
			return degree;
		}

		public int getStrId() {
			return strId;
		}

		public void setDegree(float degree) {
			this.degree = degree;
		}

		public void setStrId(int strId) {
			this.strId = strId;
		}
}
