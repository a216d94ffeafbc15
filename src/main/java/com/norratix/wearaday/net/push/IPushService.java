package com.norratix.wearaday.net.push;

import android.os.IInterface;

import java.util.List;

/**
 * Binder interface of the push service; IPushServiceStub fixes the transaction codes.
 */
public interface IPushService extends IInterface {
/**
 * Subscribes the callback to the given topics; a subscription with the
 * same method name is added only once.
 *
 * @param topics Topic list to be subscribed
 * @param method subscription name
 * @param callback push callback
 */
void subscribe(List<String> topics, String method, PushCallback callback);

/**
 *  Invokes the given hub method with the data.
 *  @param method calling method
 *  @param data sending content
 */
void sendMessage(String method, String data);

/**
 *  Returns the service status.
 *
 *  @return status
 */
 String getStatus();

/**
 *  Returns the connection state.
 */

 byte getConnectionState();
}
