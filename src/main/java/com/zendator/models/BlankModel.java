/*
 * An empty class with no fields, methods or behaviour of its own.
 */
package com.zendator.models;

public class BlankModel {

}
