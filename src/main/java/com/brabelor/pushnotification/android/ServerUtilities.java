/*
 * Declares the public class ServerUtilities, which has no fields or methods.
 */
package com.brabelor.pushnotification.android;

public class ServerUtilities {

}
