/*
 * Declares an empty class with no fields or methods.
 */
package com.zendator.parsers;

public class Parser {
}
