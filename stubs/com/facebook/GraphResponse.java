// Stand-in for the Facebook SDK's GraphResponse: the Facebook Graph service can't be reached here (a request's answer).
package com.facebook;

public final class GraphResponse {
}
