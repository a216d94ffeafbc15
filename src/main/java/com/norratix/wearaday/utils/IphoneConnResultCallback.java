/*
 * Takes a Data API result, casts it to DataItemResult and hands it to a handler whose body is
 * empty, so the result has no effect.
 */
package com.norratix.wearaday.utils;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;

final class IphoneConnResultCallback
  implements ResultCallback
{
  public void onDataItemResult(DataApi.DataItemResult dataItemResult)
  {
  }

  @Override
  public void onResult(Result result)
  {
    onDataItemResult((DataApi.DataItemResult)result);
  }
}
