/*
 * Callback that receives the ExpressionItem the user picked.
 */
package com.norratix.wearaday.callback;

import com.norratix.wearaday.bean.bbs.ExpressionItem;

public interface ExpressionSelectListener {
    void onExpressionSelected(ExpressionItem item);
}
