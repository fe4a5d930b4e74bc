/*
 * Wraps a list of BeatSet entries and turns the whole object into JSON with Gson.
 */
package com.zendator.models.test;

import com.google.gson.Gson;

import java.util.ArrayList;

public class beat
{
    private ArrayList<BeatSet> beatset;

    public ArrayList<BeatSet> getBeatset ()
    {
        return beatset;
    }

    public void setBeatset (ArrayList<BeatSet> beatset)
    {
        this.beatset = beatset;
    }


    public String getPayload()
    {
        // A fresh Gson with default settings omits null fields, so an unset list yields {}.
        return new Gson().toJson(this);
    }
}
