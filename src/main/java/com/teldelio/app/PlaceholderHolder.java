/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.teldelio.app;

class PlaceholderHolder {}
