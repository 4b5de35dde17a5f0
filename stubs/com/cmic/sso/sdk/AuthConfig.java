// Stand-in for the carrier one-key login SDK (com.cmic.sso): sign-in is not rebuilt. The settings
// of one authorization request.
package com.cmic.sso.sdk;

public class AuthConfig {
}
