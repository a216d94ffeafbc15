package com.norratix.wearaday.ui;

/**
 * Holds no state or behaviour.
 */
class EmptyUiHolder {
	// Empty Class
}
