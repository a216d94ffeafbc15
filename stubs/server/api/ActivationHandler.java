/*
 * Part of the API stand-in (see ApiServer): the activation endpoint. Activation is a licence check, and the
 * licence server can't be had, so this stand-in refuses every code.
 */
package api;

class ActivationHandler extends ApiHandler {

    @Override
    String answer() {
        return reply(1, "activation refused", "null");
    }
}
