/*
 * Supplies the user token for connections of the client AoaHttpClient builds; getUserToken always
 * returns null, so no connection is tied to a user state.
 */
package com.solvatia.aoa_sdk.network;

import org.apache.http.client.UserTokenHandler;
import org.apache.http.protocol.HttpContext;

class ClientTokenHandler implements UserTokenHandler {
    final AoaHttpClient client;

    ClientTokenHandler(AoaHttpClient aoaHttpClient) {
        this.client = aoaHttpClient;
    }

    @Override // org.apache.http.client.UserTokenHandler
    public Object getUserToken(HttpContext context) {
        return null;
    }
}
