package com.norratix.wearaday.utils;
// THROWAWAY PLACEHOLDER (not committed)
public class UpdateChecker {
    public static UpdateChecker getInstance(android.content.Context c, int i) { return new UpdateChecker(); }
    public void checkUpdate() { }
}
