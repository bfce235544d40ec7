package com.zalsatec;

import android.content.Context;

/**
 * The Russian harder questions, shipped in assets as datarus2.db:
 * table mytable (apc the question, pat1 the right answer, pat2 to pat4 wrong ones, kaz the
 * question's author).
 */
public class DataRus2 extends Data {
    public DataRus2(Context context) {
        // The asset and the database file share this name; see Data.createDataBase.
        super(context, "datarus2.db");
    }
}
