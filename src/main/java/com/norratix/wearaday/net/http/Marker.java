/*
 * Declares an empty package-private class with no members.
 */
package com.norratix.wearaday.net.http;

class Marker {
}
