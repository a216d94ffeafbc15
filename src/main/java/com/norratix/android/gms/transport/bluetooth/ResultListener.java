package com.norratix.android.gms.transport.bluetooth;

import com.norratix.android.gms.transport.ResultCallback2;

/**
 * The same role as ResultCallback2, under the name the service package uses.
 */
public interface ResultListener extends ResultCallback2 {
}
