package com.pelvarel.parser;

import com.pelvarel.model.IModel;

/**
 * Turns a server response into a model.
 */
public interface IParser {
    IModel parse(String response) throws Exception;
}
