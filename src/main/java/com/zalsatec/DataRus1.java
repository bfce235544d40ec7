package com.zalsatec;

import android.content.Context;

/**
 * The Russian easier questions, shipped in assets as datarus1.db:
 * table mytable (apc the question, pat1 the right answer, pat2 to pat4 wrong ones, kaz the
 * question's author).
 */
public class DataRus1 extends Data {
    public DataRus1(Context context) {
        // The asset and the database file share this name; see Data.createDataBase.
        super(context, "datarus1.db");
    }
}
