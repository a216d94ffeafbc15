/*
 * Empty configuration type whose instance PushServiceImpl checks only for null.
 */
package com.norratix.wearaday.net.push;

public class PushConfig {
}
