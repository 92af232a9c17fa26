// Stand-in for the Facebook SDK's GraphResponse: the Facebook Graph service can't be reached here (no login ever succeeds).
package com.facebook;

public final class GraphResponse {
}
