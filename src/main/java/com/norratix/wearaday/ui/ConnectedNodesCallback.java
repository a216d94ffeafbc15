/*
 * Receives the connected-nodes result from the Wearable node API. It syncs watch information over
 * the fragment's Google API client when a node is connected and device info is known.
 */
package com.norratix.wearaday.ui;

import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.utils.WatchSyncUtils;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.orhanobut.logger.Logger;

import java.util.List;

class ConnectedNodesCallback implements ResultCallback {
   final HomeFragment owner;

    ConnectedNodesCallback(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Result result) {
        handleConnectedNodes((NodeApi.GetConnectedNodesResult) result);
    }

    public void handleConnectedNodes(NodeApi.GetConnectedNodesResult connectedNodeResult) {
        List<Node> nodes = connectedNodeResult.getNodes();
        int nodeCount = nodes.size();
        Logger.e("getNodes size = "+nodeCount);
        // Both a node and stored device info are required. For example, zero nodes, or one node
        // with no device info, skips the sync.
        if(nodeCount >= 1 && AppContext.getInstance().getDeviceInfo() != null){
            WatchSyncUtils.syncWatchInfo(owner.googleApiClient);
        }
    }
}
