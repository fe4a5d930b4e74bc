/*
 * Declares no members of its own; all behaviour comes from BaseModel.
 */
package com.zendator.models.response.manageBeat;

import com.pelvarel.model.BaseModel;

public class BeatCheckListModel extends BaseModel {
}
