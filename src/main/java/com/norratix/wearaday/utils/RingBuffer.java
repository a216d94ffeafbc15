/*
 * Declares a 20-slot generic array and head and tail indices that both start at zero.
 */
package com.norratix.wearaday.utils;

public class RingBuffer<T> {

    private int capacity = 20;
    private T[] items = (T[]) new Object[capacity];

    private int tail = 0;
    private int head = 0;
}
