/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.norratix.wearaday.ui;

class EmptyStubTwo {
}
