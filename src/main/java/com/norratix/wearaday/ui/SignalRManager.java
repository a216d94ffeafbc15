package com.norratix.wearaday.net.push.singalr;
// THROWAWAY PLACEHOLDER (not committed)
public class SignalRManager {
    public static SignalRManager getInstance(android.content.Context c) { return new SignalRManager(); }
    public void addSubscription(com.norratix.wearaday.net.push.model.Subscription s) { }
}
