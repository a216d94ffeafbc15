/*
 * Part of the API stand-in (see ApiServer): GetWatchList, the watch models the app can pair with, from
 * watchlist.json: one list of models in WearableDeviceInfo's keys, each naming its brand in "watchbrand".
 */
package api;

class WatchListHandler extends ApiHandler {

    @Override
    String answer() throws Exception {
        return reply(0, "", data("watchlist.json"));
    }
}
