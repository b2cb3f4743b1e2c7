/*
 * HTTP verbs; getHttpMethod in AoaHttpClient returns only GET or POST.
 */
package com.solvatia.aoa_sdk.network;

enum HttpMethod {
    GET,
    POST,
    DELETE,
    PUT
}
