/*
 * Declares a final class that has no fields, methods or other members.
 */
package com.norratix.wearaday;

public final class EmptyHolder {
}
