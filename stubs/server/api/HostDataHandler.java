/*
 * Part of the API stand-in (see ApiServer): GetHostData, the home screen's catalogue of adverts, special topics,
 * plugins and the search hint, from catalogue.json.
 */
package api;

class HostDataHandler extends ApiHandler {

    @Override
    String answer() throws Exception {
        return reply(0, "", data("catalogue.json"));
    }
}
