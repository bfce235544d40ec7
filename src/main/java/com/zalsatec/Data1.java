package com.zalsatec;

import android.content.Context;

/**
 * The English easier questions, shipped in assets as data1.db:
 * table mytable (apc the question, pat1 the right answer, pat2 to pat4 wrong ones, kaz the
 * question's author).
 */
public class Data1 extends Data {
    public Data1(Context context) {
        // The asset and the database file share this name; see Data.createDataBase.
        super(context, "data1.db");
    }
}
