/*
 * Extends BaseModel with a single private field d typed as its own class, without accessors.
 */
package com.zendator.models.response.manageBeat;

import com.pelvarel.model.BaseModel;

public class BeatCheckListMainModel extends BaseModel {
    private BeatCheckListMainModel d;
}
