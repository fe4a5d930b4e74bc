package com.pelvarel.model;

/**
 * Marks a data object of the app: the result of a parser, a row of a table, a request payload.
 */
public interface IModel {
}
